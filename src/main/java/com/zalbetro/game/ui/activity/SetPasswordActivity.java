/*
 * Collects a new pay password twice, checks it locally and sends both entries to the server's
 * set-pay-password endpoint with the app's parent id, user type, sign and current session. The
 * only input checks are a length of 6 to 20 characters on the first entry and an exact match with
 * the second. A PasswordBean with opcode "0" saves the entered password to the session, shows the
 * server's reason and closes the screen. Error codes decide whether the user is sent back to login
 * and whether this screen stays open.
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

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView mButtonOK;
    private EditText et_password, et_password_con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation goes through BaseActivity, so the widget lookups in initComponent
        // depend on this call running first.
        super.onCreateView(R.layout.activity_setting_pwd, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A light status bar flag makes the icons dark so they show on the white bar set
            // above; the flag exists only from API 23 (M), hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Views are looked up here rather than in findWidgets, which is empty, so mButtonOK must
        // be set before initListener attaches the click handler.
        et_password = findView(R.id.et_pwd);
        et_password_con = findView(R.id.et_pwd_confirm);
        mButtonOK = findView(R.id.tv_confirm_modify);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mButtonOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_modify:

                // Neither entry is trimmed, so leading or trailing spaces count toward the length
                // and must match in both fields.
                String pw = et_password.getText().toString();
                String pwc = et_password_con.getText().toString();

                // Lengths 6 through 20 pass: 5 characters is rejected here, 21 by the next branch,
                // and 6 or 20 go on to the match check.
                if (pw.length() < 6) {
                    ToastUtils.custom("密码必须大于6位小于20位");
                    return;
                } else if (pw.length() > 20) {
                    ToastUtils.custom("密码必须大于6位小于20位");
                    return;
                }

                // Only the first entry's length is checked, but an exact match makes the
                // confirmation the same length.
                if (!pw.equals(pwc)) {
                    ToastUtils.custom("两次密码不一致");
                    return;
                }

                ProxyUtils.getHttpProxy().setPayPassword(this, "/player/setPayPwd", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, pw, pwc);
                break;
        }
    }

    private void refreshSetPassword(PasswordBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // The saved value is read back from the field at reply time, so it holds whatever the
            // field contains then.
            SessionUtils.putPayPassWord(et_password.getText().toString());
            ToastUtils.custom(bean.getReason());
            finish();
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // 6014 clears the whole session and replaces this screen with login; 6002 opens login but
        // leaves this screen on the stack; any other code shows a generic failure toast, opens
        // login and closes this screen.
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
            default:
                ToastUtils.custom("密码设置失败");
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
        }
    }

}
