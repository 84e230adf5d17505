/*
 * Full-width modal with two choices from dialog_account_mima. One reports the value 1 to the
 * caller's PriorityListener and closes; the other closes without calling it. Back presses and
 * outside touches are disabled, so these two views are the only way to close it from inside.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.ScreenUtils;

/**
 * @Title: PasswordAccountDialog
 */

public class PasswordAccountDialog extends Dialog {

    private TextView tvbutton_Password;
    private TextView tvbutton_Cancel;
    private PriorityListener mylistener;
    private Activity context;

    public interface PriorityListener {
        public void refreshPriorityUI(int value);
    }

    public PasswordAccountDialog(Activity context, PriorityListener listener) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.mylistener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_mima);

        //设置宽度全屏，要设置在show的后面
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width comes from the Activity's screen width, so the window spans the screen.
        layoutParams.width = ScreenUtils.getPhoneWidth(context);//设置宽度
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }

    private void initListener() {
        tvbutton_Password .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss and must be non-null. 1 is the only value
                // ever sent, and cancelling sends nothing.
                mylistener.refreshPriorityUI(1);
                dismiss();

            }
        });
        tvbutton_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    /**
     * 控件初始化
     */
    private void initView() {
        tvbutton_Password = findViewById(R.id.button_delete);
        tvbutton_Cancel = findViewById(R.id.button_cancle);
    }
}
