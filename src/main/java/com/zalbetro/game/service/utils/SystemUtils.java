/*
 * Static helpers that read device state and start other apps, each taking the caller's Context;
 * getImei steps through fallbacks so callers always get a string.
 */
package com.zalbetro.game.service.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 系统信息：网络状态、设备号、剪贴板、启动应用
 */
public class SystemUtils {

    /**
     * @return -1 无网络，0 移动网络，1 WiFi
     */
    public static int getNetWorkStates(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type other than WiFi, such as mobile or ethernet, reports 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; the clip carries no label.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 设备号；读不到 IMEI 时用 ANDROID_ID，不会返回 null
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = manager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty IMEI falls back to ANDROID_ID as well.
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 按包名打开已安装的应用 */
    public static void launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity; the user then sees a
        // toast and nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.custom("应用未安装");
            return;
        }
        context.startActivity(intent);
    }
}
