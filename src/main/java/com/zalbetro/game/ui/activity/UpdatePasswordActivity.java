/*
 * Changes the pay password: the old, new and confirmation entries are trimmed, the new one must be
 * 6 to 20 characters and equal to the confirmation, and all three go to the update-pay-password
 * endpoint with the session. A forgot-password button switches to FindPasswordActivity instead. A
 * PasswordBean with opcode "0" saves the new password to the session, shows a success toast and
 * closes the screen. Error codes 6014 and 6002 send the user to login.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText moldpwd;
    private EditText mnewpwd;
    private EditText mconpwd;
    private TextView mchangebutton;
    private TextView mforgetbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_update_pwd, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_change:
                // Trimming means "  abcdef  " is checked and sent as the 6-character "abcdef"; the
                // old password is sent without any local check.
                String oldpw = moldpwd.getText().toString().trim();
                String newpw = mnewpwd.getText().toString().trim();
                String newpwc = mconpwd.getText().toString().trim();

                // Both bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
                if (newpw.length() < 6 || newpw.length() > 20) {
                    ToastUtils.custom("密码必须大于6位小于20");
                    return;
                }
                if (newpw.equals(newpwc)) {
                    ProxyUtils.getHttpProxy().updatePassword(this, "/player/updatePayPwd", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, oldpw, newpw, newpwc);
                } else {
                    ToastUtils.custom("两次输入的密码不一致");
                }
                break;
            case R.id.tv_forget_button:
                IntentUtils.startAty(this, FindPasswordActivity.class);
                // This screen is finished so back from password recovery skips it.
                finish();
                break;
        }
    }

    private void refreshUpdatePassword(PasswordBean bean) {

        if ("0".equals(bean.getOpcode())) {
            // Re-reads and re-trims the field, so the stored value matches what was sent as long
            // as the field was not edited meanwhile.
            SessionUtils.putPayPassWord(mnewpwd.getText().toString().trim());
            ToastUtils.custom("支付密码修改成功");
            finish();
        }

    }

    @Override
    protected void findWidgets() {
        moldpwd = findView(R.id.tv_old_pwd);
        mnewpwd = findView(R.id.et_new_pwd);
        mconpwd = findView(R.id.et_confirm_pwd);
        mchangebutton = findView(R.id.tv_confirm_change);
        mforgetbutton = findView(R.id.tv_forget_button);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mchangebutton.setOnClickListener(this);
        mforgetbutton.setOnClickListener(this);
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // 6014 clears the session, opens login and finishes; 6002 opens login but keeps this
        // screen; any other code is ignored.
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
