/*
 * Shows the toast with the application context held by UiUtils, so UiUtils.init must have run
 * first.
 */
package com.zalbetro.game.service.utils;

import android.widget.Toast;

public class ToastUtils {

    /** 显示一条短提示，可在任意线程调用 */
    public static void custom(final String text) {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UiUtils.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
