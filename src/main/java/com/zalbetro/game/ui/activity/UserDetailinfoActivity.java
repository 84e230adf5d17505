/*
 * Account hub that, on every resume, fetches the user's info and shows whether real-name
 * verification, a pay password and a withdrawal account are set. Each flag that is still unset
 * shows a hint text beside its row. Each row tap routes by those flags: verified users go to a
 * different real-name screen, and users with a pay password go to update instead of set. Exit
 * clears the session and opens the main screen.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.UserCenterInfoBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

public class UserDetailinfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mRrealname;
    private RelativeLayout mPayPassWord;
    private RelativeLayout mAccount;
    private TextView mTextRenzheng;
    private TextView mTextPay;
    private TextView mTextAccount;
    private TextView mButtonExit;
    private TextView mUserName;
    /**
     * The three flags start false, so all hints show until the first successful reply.
     */
    private boolean isRrealname;
    private boolean isPassWord;
    private boolean isAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_user_detail_info, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {

        mRrealname = findView(R.id.ll_realname);
        mPayPassWord = findView(R.id.ll_Pay_Password);
        mAccount = findView(R.id.ll_account);
        mTextRenzheng = findView(R.id.realname_text);
        mTextPay = findView(R.id.Password_text);
        mTextAccount = findView(R.id.account_text);
        mButtonExit = findView(R.id.tv_confirm_exit);
        mUserName = findView(R.id.user_name);
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        //是否认证
        if (!isRrealname) {
            mTextRenzheng.setTextColor(Color.RED);
            // Hidden hints use INVISIBLE rather than GONE so the row layout keeps its space; only
            // the real-name hint is recoloured red.
            mTextRenzheng.setVisibility(View.VISIBLE);
        } else {
            mTextRenzheng.setVisibility(View.INVISIBLE);
        }


        //是否设置支付密码
        if (!isPassWord) {
            mTextPay.setVisibility(View.VISIBLE);
        } else {
            mTextPay.setVisibility(View.INVISIBLE);
        }

        //是否设置提现账户
        if (!isAccount) {
            mTextAccount.setVisibility(View.VISIBLE);
        } else {
            mTextAccount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running the fetch in onResume rather than once means returning from a child screen, such
        // as after setting a pay password, refreshes the flags and hints.
        ProxyUtils.getHttpProxy().getFindUserInfo(this, "/player/findAppUserInfo", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRrealname.setOnClickListener(this);
        mPayPassWord.setOnClickListener(this);
        mAccount.setOnClickListener(this);
        mButtonExit.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    private void refreshGetUserInfo(UserCenterInfoBean bean) {
        if (bean.getOpcode().equals("0")) {
            // Any nonzero flag from the server counts as set; only 0 means unset.
            isRrealname = (bean.getRealFlag() == 0) ? false : true;
            isPassWord = (bean.getPayPwdFlag() == 0) ? false : true;
            isAccount = (bean.getPayAccountFlag() == 0) ? false : true;
            mUserName.setText(bean.getUserAccount());
            // Keeps characters 0-2 and everything from index 7 on, so an 11-character
            // "abcdefghijk" shows as "abc****hijk"; the account must be at least 7 characters long
            // for substring(7).
            mUserName.setText(bean.getUserAccount().substring(0, 3) + "****" + bean.getUserAccount().substring(7));
        }
        // Runs even when the opcode is not "0", so the hints are redrawn from the existing flag
        // values.
        initComponent();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_realname:
                // Verified users go to RealNameAuth3Activity and return early; others start at
                // RealNameAuth1Activity.
                if (isRrealname) {
                    IntentUtils.startAty(this, RealNameAuth3Activity.class);
                    return;
                }
                IntentUtils.startAty(this, RealNameAuth1Activity.class);
                break;
            case R.id.ll_Pay_Password:
                if (isPassWord) {
                    IntentUtils.startAty(this, UpdatePasswordActivity.class);
                    return;
                }

                IntentUtils.startAty(this, SetPasswordActivity.class);

                break;
            case R.id.ll_account:
                IntentUtils.startAty(this, MyAccountActivity.class);
                break;
            case R.id.tv_confirm_exit:
                SessionUtils.clearAll();
                // The session is cleared before opening the main screen, and this screen is not
                // finished.
                IntentUtils.startAty(this, MainActivityNew.class);
                break;
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // The base handling runs first, then 6014 also clears the session, opens login and
        // finishes, while 6002 opens login and keeps this screen.
        super.showErrorMessage(errorCode, errorMessage);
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
