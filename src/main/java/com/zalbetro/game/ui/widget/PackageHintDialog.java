/*
 * Shows the dialog_package_hint layout as a modal that ignores back presses and outside touches,
 * so from inside the dialog it can only be closed by tapping the continue_game view.
 */
package com.zalbetro.game.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;

/**
 * @Title: PackageHintDialog
 * @Description: 游戏礼包提示下载dialog
 */

public class PackageHintDialog extends Dialog {

    private TextView tvbutton_OK;

    public PackageHintDialog(Context context) {
        super(context, R.style.Dialog_Common);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_package_hint);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        initListener();

    }

    /**
     * 控件初始化
     */
    private void initView() {
        tvbutton_OK = findViewById(R.id.continue_game);
    }

    /**
     * 监听器初始化
     */
    private void initListener() {
        tvbutton_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no callback is made, so callers are not told about the tap.
                dismiss();
            }
        });
    }

}
