/*
 * Shows a full-width, non-cancelable dialog with a cancel button and a second button that reports
 * back to the caller. The second button calls the constructor's PriorityListener with
 * refreshPriorityUI(1) and then dismisses. The cancel button dismisses without calling the
 * listener.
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

public class AppDoneDialog extends Dialog {

    private TextView tvbutton_Cancel,tvbutton_fenxing;
    private Activity context;
    /**
     * Must be non-null, because the second button calls it without a check.
     */
    private PriorityListener mylistener;

    public AppDoneDialog(Activity context, PriorityListener listener) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.mylistener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_done);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getPhoneWidth(context);
        lp.width = width;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        initListener();
    }

    private void initListener() {

        tvbutton_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvbutton_fenxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss and always receives the constant 1.
                mylistener.refreshPriorityUI(1);
                dismiss();
            }
        });
    }

    private void initView() {
        tvbutton_Cancel = findViewById(R.id.button_cancle);
        tvbutton_fenxing = findViewById(R.id.button_app);
    }


    /**
     * Implemented by the caller of this dialog. This dialog only ever passes a type of 1.
     */
    public interface PriorityListener {
        void refreshPriorityUI(int type);
    }

}
