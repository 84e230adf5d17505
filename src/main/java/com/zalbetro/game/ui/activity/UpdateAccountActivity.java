/*
 * Edits one saved withdrawal account, chosen by the "rowid" intent extra, with its current number
 * prefilled from the "zhanghao" extra. On load it fetches page 1 of the user's accounts for the
 * session's mobile number. It keeps the reply so the spinner starts on the stored type and a save
 * can reject a number already used by another row. Saving maps spinner position 0 to type 10 and
 * any other position to type 20, then sends row id, type and number. A PasswordBean with opcode
 * "0" closes the screen.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.bean.UserPayAccountBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

public class UpdateAccountActivity extends BaseActivity implements View.OnClickListener {
    private EditText mRealName;
    private Spinner mTakeType;
    private EditText mTakeAccount;
    private TextView mUpdateButton;
    /**
     * The spinner position last reported by the listener; it starts at 0, so an untouched spinner
     * saves type 10.
     */
    private int selectNumber = 0;
    /**
     * Rows are matched against the "rowid" extra, which defaults to 0 when absent.
     */
    private long rowid = 0;
    /**
     * Stays null until a successful account list arrives; the duplicate check in onClick is
     * skipped while it is null.
     */
    UserPayAccountBean myAccountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_change_account, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mRealName = findView(R.id.tv_real_name);
        mTakeType = findView(R.id.et_take_type);
        mTakeAccount = findView(R.id.et_take_account);
        mUpdateButton = findView(R.id.tv_confirm_change);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The real name comes from the session and is made unfocusable and unclickable so it reads
        // as a label.
        mRealName.setText(SessionUtils.getUserRealName());
        mRealName.setFocusable(false);
        mRealName.setFocusableInTouchMode(false);
        mRealName.setClickable(false);
        mTakeAccount.setText(getIntent().getStringExtra("zhanghao"));
        // Puts the cursor after the prefilled number instead of at the start.
        mTakeAccount.setSelection(mTakeAccount.getText().length());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mUpdateButton.setOnClickListener(this);
        mTakeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectNumber = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // The arguments 1 and the mobile number are the page number and the user's mobile as
        // passed to the proxy.
        ProxyUtils.getHttpProxy().getUserPayAccount(this, "/player/appUserInfoByPage", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, 1, SessionUtils.getMobile());
    }

    private void refreshUserPayAccount(UserPayAccountBean accountBean) {
        if ("0".equals(accountBean.getOpcode())) {
            myAccountBean = accountBean;
            for (UserPayAccountBean.Result account : accountBean.getResult()) {
                if (account.getROW_ID() == getIntent().getLongExtra("rowid", 0)) {
                    // Bank id 10 selects position 0 and any other id selects position 1, mirroring
                    // the save mapping in onClick.
                    mTakeType.setSelection(account.getBANK_ID() == 10 ? 0 : 1);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //修改
            case R.id.tv_confirm_change:
                if (TextUtils.isEmpty(mTakeAccount.getText().toString())) {
                    ToastUtils.custom("提现账户为空");
                    return;
                }

                String saccount = mTakeAccount.getText().toString();

                // A number counts as a duplicate only when another row has it: saving the row's
                // own unchanged number passes because its ROW_ID equals the extra. The comparison
                // is exact and untrimmed.
                for (int i = 0; myAccountBean != null && i < myAccountBean.getResult().size(); i++) {
                    if (myAccountBean.getResult().get(i).getBANK_NO().equals(saccount)
                            && myAccountBean.getResult().get(i).getROW_ID() != getIntent().getLongExtra("rowid", 0)) {
                        ToastUtils.custom("提现账户已存在");
                        return;
                    }
                }

                int type;
                // Position 0 sends 10; for example position 1 sends 20.
                if (selectNumber == 0) {
                    type = 10;
                } else {
                    type = 20;
                }
                rowid = getIntent().getLongExtra("rowid", 0);
                ProxyUtils.getHttpProxy().UpdataUserPayAccount(this, "/player/changeAppUserInfo", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, rowid, type, saccount);
                break;
        }
    }

    /**
     * Overloads the list handler by parameter type; this one acts on the save reply and only
     * closes the screen on opcode "0", with no success toast.
     */
    private void refreshUserPayAccount(PasswordBean payaccount) {

        if ("0".equals(payaccount.getOpcode())) {
            finish();
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Only 6014 and 6002 are handled; 6014 clears the session, opens login and finishes, 6002
        // opens login and keeps this screen; other codes show nothing.
        switch (errorCode) {
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
            case 6002:
                IntentUtils.startAty(this, LoginActivity.class);
                break;
        }
    }
}
