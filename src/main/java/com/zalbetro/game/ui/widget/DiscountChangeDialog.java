/*
 * Shows a non-cancelable message dialog whose text is set through setInfo and whose only button
 * dismisses it. Unlike the other dialogs, it keeps the layout's own width.
 */
package com.zalbetro.game.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;

public class DiscountChangeDialog extends Dialog {

    public TextView tvbutton_OK;
    public TextView tvbutton_info;

    public DiscountChangeDialog(Context context) {
        super(context, R.style.Dialog_Common);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_change);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }

    private void initView() {
        tvbutton_info = findViewById(R.id.update_desc);
        tvbutton_OK = findViewById(R.id.continue_game);
    }

    private void initListener() {

        tvbutton_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Works only after onCreate has assigned tvbutton_info, so call it after show().
     */
    public void setInfo(String name){
        tvbutton_info.setText(name);
    }

}
