/*
 * Modal notice dialog built from dialog_account_err in the Dialog_Common style; its only control
 * dismisses it.
 */
package com.zalbetro.game.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;

/**
 * 账号不归属提示（错误码 6025）：所填游戏账号不属于该渠道，点“确定”关闭
 */
public class AccountErrDialog extends Dialog {

    private TextView tvbutton_OK;

    public AccountErrDialog(Context context) {
        super(context, R.style.Dialog_Common);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_err);
        // Taps outside are ignored, so the notice closes through the OK button or the back key.
        setCanceledOnTouchOutside(false);
        // The button must be found after setContentView and before initListener, which attaches
        // the click handler to it.
        initView();
        initListener();
    }

    private void initView() {
        tvbutton_OK = findViewById(R.id.account_err_ok);
    }

    private void initListener() {
        tvbutton_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
