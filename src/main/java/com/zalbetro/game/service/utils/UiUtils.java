/*
 * Holds the application context and a main-thread Handler in static fields set once by init; every
 * other method reads them, so calling any of them before init finds null.
 */
package com.zalbetro.game.service.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 全局的 Context 与资源、线程工具
 */
public class UiUtils {
    private static Context sContext;
    private static Handler sHandler;

    /** 由 JFGameApplication 在启动时传入自身 */
    public static void init(Context application) {
        sContext = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(int resId) {
        return sContext.getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return sContext.getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return sContext.getResources().getDrawable(resId);
    }

    public static int dip2px(int dp) {
        float density = sContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

    public static View inflateView(int layoutId) {
        return View.inflate(sContext, layoutId, null);
    }

    /** 在主线程执行；已在主线程时立即执行 */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable has finished before this method returns; otherwise it
        // runs later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
