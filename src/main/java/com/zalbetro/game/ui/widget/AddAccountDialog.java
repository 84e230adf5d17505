/*
 * Shows a full-width, non-cancelable dialog with two buttons: one opens RealNameAuth1Activity and
 * the other only closes the dialog. onCreate inflates the layout before initView looks up the
 * buttons and initListener wires them. That order matters, because findViewById finds nothing
 * before setContentView.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ScreenUtils;
import com.zalbetro.game.ui.activity.RealNameAuth1Activity;

public class AddAccountDialog extends Dialog {

    private TextView tvbutton_Setting, tvbutton_Cancel;
    /**
     * Held as an Activity because both the screen-width lookup and the activity launch use it.
     */
    private Activity context;

    public AddAccountDialog(Activity context) {
        super(context, R.style.Dialog_Common);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_add);
        // The width is applied to the window's current layout params after the content is set, so
        // the dialog spans the full screen width reported by ScreenUtils.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getPhoneWidth(context);
        lp.width = width;
        getWindow().setAttributes(lp);
        // Neither outside taps nor the back key close the dialog, so only the two buttons can
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        initListener();
    }

    private void initListener() {
        tvbutton_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startAty(context, RealNameAuth1Activity.class);
                dismiss();
            }
        });

        tvbutton_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView() {
        // The confirm button uses the layout's button_delete id.
        tvbutton_Setting = findViewById(R.id.button_delete);
        tvbutton_Cancel = findViewById(R.id.button_cancle);
    }

}
