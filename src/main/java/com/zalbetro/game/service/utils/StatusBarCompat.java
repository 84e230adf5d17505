/*
 * Sets the status bar color, or lets content draw under a see-through status bar; both methods
 * change the activity's window and do nothing below Lollipop, where Window.setStatusBarColor is
 * not available.
 */
package com.zalbetro.game.service.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式状态栏
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent-status flag left on would keep the system's own tint over the chosen
            // color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void translucentStatusBar(Activity activity) {
        translucentStatusBar(activity, false);
    }

    /**
     * @param hideStatusBarBackground true 时状态栏完全透明，否则保留半透明底色
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Layout fullscreen lets content extend under the status bar; layout stable keeps the
            // insets constant.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 0x33000000 is an ARGB black with alpha 0x33, a light dark tint over the content.
            window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
        }
    }
}
