/*
 * Shows a full-width, non-cancelable dialog holding a circular progress bar and a cancel button.
 * The progress bar is public so callers can drive it from outside, and initView starts it at 99.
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

public class AddAppDialog extends Dialog {

    private TextView tvbutton_Cancel;
    private Activity context;
    /**
     * Stays null until onCreate runs on the first show, so callers must show the dialog before
     * updating it.
     */
    public CustomCircleProgressBar progressBarOne;

    public AddAppDialog(Activity context) {
        super(context, R.style.Dialog_Common);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_pack);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getPhoneWidth(context);
        lp.width = width;
        getWindow().setAttributes(lp);
        // Only the cancel button closes the dialog, because outside taps and the back key are
        // disabled.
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
    }

    private void initView() {
        progressBarOne = findViewById(R.id.am_progressbar_one);
        tvbutton_Cancel = findViewById(R.id.button_cancle);
        progressBarOne.setProgress(99);
    }

}
