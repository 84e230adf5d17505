/*
 * Shows a full-width, non-cancelable confirm/cancel dialog. The confirm button hands the number
 * given at construction back through PriorityListener, then dismisses. The cancel button only
 * dismisses, without notifying the listener.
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

public class DelectAccountDialog extends Dialog {

    private TextView tvbutton_Delete, tvbutton_Cancel;
    private Activity context;
    private PriorityListener mylistener;
    /**
     * Passed back unchanged as the listener's argument, so a caller can hand in a list position
     * and get that same position back on confirm.
     */
    private int number;
    private long myID;

    public DelectAccountDialog(Activity context, int i, long id, PriorityListener listener) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.mylistener = listener;
        this.number = i;
        this.myID = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_deletel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getPhoneWidth(context);
        lp.width = width;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Only the two buttons can close the dialog, because outside taps and the back key are
        // disabled.
        setCancelable(false);

        initView();
        initListener();
    }

    private void initListener() {
        //点击事件
        tvbutton_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be non-null, and it runs before the dialog is dismissed.
                mylistener.refreshPriorityUI(number);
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
        tvbutton_Delete = findViewById(R.id.button_delete);
        tvbutton_Cancel = findViewById(R.id.button_cancle);
    }


    public interface PriorityListener {
        /**
         * type receives the number that was passed to the constructor.
         */
        void refreshPriorityUI(int type);
    }

}
