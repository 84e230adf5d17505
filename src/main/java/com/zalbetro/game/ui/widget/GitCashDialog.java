/*
 * Asks for a payment password and sends it to the server check through the HTTP proxy. When the
 * reply passes, the password goes to the caller's PriorityListener and the dialog closes.
 * refreshCheckHzPayPwd turns a CheckHzPayPwdBean into either that success path or a visible hint
 * showing the server's reason or a remaining-attempts message. The forgot-password link opens
 * FindPasswordActivity and closes the dialog; the back image only closes it.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.CheckHzPayPwdBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.ScreenUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.activity.FindPasswordActivity;

public class GitCashDialog extends Dialog {

    private PriorityListener mylistener;
    private EditText mPassword;
    private TextView mForget;
    private TextView mButtonOK;
    private TextView mHint;
    private ImageView mBackImg;
    private boolean islock = false;
    private String mChecked; // the password sent for checking
    private Activity context;

    public interface PriorityListener {
        public void refreshPriorityUI(String value);
    }

    /**
     * The Activity supplies the screen width in onCreate. The listener is called on success with
     * no null check, so it must be non-null.
     */
    public GitCashDialog(Activity context, PriorityListener listener) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.mylistener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getcash);

        //设置宽度全屏，要设置在show的后面
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getPhoneWidth(context);//设置宽度
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        setCancelable(false);//设置点击返回键失效
        initView();
        initListener();
    }

    /*控件初始化*/
    private void initView() {
        mPassword = findViewById(R.id.verifxicationcodeview);
        mHint = findViewById(R.id.hint);
        // The hint stays invisible until a reply that refuses the password makes it visible.
        mHint.setVisibility(View.INVISIBLE);
        mForget = findViewById(R.id.forget_pwd);
        mButtonOK = findViewById(R.id.tv_confirm_change);
        mBackImg = findViewById(R.id.cash_back);
    }

    /*监听器初始化*/
    private void initListener() {

        mForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed after FindPasswordActivity starts, so returning from
                // that screen does not bring the dialog back.
                IntentUtils.startAty(getContext(), FindPasswordActivity.class);
                dismiss();

            }
        });
        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text, even a single space, counts as entered; nothing else is
                // checked before the request.
                String password = mPassword.getText().toString() + "";
                if (password.length() >= 1) {
                    mChecked = password;
                    // The dialog itself is the first argument, followed by the endpoint path, the
                    // app identifiers from Constant, the current session and the typed password.
                    ProxyUtils.getHttpProxy().checkHzPayPwd(
                            GitCashDialog.this,
                            "/orders/checkHzPayPwd",
                            Constant.appParentId,
                            Constant.appParentUserType,
                            SessionUtils.getSession(),
                            Constant.appParentSign,
                            password);

                } else {
                    ToastUtils.custom("请输入密码");
                }
            }
        });
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Only opcode "0" with a payPwdFlag other than 2 reports the password and closes the dialog.
     * Flag 2 shows getReason() whether or not opcode is "0". Any other failure shows the attempts
     * message built from getErrorNum().
     */
    private void refreshCheckHzPayPwd(CheckHzPayPwdBean checkHzPayPwdBean) {
        if ("0".equals(checkHzPayPwdBean.getOpcode())) {
            if (checkHzPayPwdBean.getPayPwdFlag() == 2) {
                mHint.setVisibility(View.VISIBLE);
                mHint.setText(checkHzPayPwdBean.getReason());
            } else {
                // The listener gets the password that was sent and checked, not the field's text
                // at the time the reply arrives.
                mylistener.refreshPriorityUI(mChecked);
                dismiss();
            }
        } else {
            mHint.setVisibility(View.VISIBLE);
            if (checkHzPayPwdBean.getPayPwdFlag() == 2) {
                mHint.setText(checkHzPayPwdBean.getReason());
            } else {
                mHint.setText("密码错误，还有" + checkHzPayPwdBean.getErrorNum() + "次机会。");
            }
        }
    }

}
