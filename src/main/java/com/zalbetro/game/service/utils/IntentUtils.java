/*
 * Starts activities and attaches extras according to each value's runtime type. Each startAty and
 * startAtyForResult variant builds an Intent, fills it through putExtra or createIntent, and
 * launches it. The start path adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.zalbetro.game.service.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.provider.Settings;

import java.io.Serializable;
import java.util.List;

/**
 * 界面跳转；参数按值的类型放入 Intent，接收方用对应的 getXxxExtra 读取
 */
public class IntentUtils {

    public static void startAty(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void startAty(Context context, Class<?> cls, String key, Object value) {
        Intent intent = new Intent(context, cls);
        putExtra(intent, key, value);
        start(context, intent);
    }

    public static void startAty(Context context, Class<?> cls, String key1, Object value1, String key2, Object value2) {
        Intent intent = new Intent(context, cls);
        putExtra(intent, key1, value1);
        putExtra(intent, key2, value2);
        start(context, intent);
    }

    public static void startAty(Context context, Class<?> cls, List<ParamUtils.NameValue> params) {
        start(context, createIntent(context, cls, params));
    }

    public static void startAtyForResult(Activity activity, Class<?> cls, List<ParamUtils.NameValue> params, int requestCode) {
        activity.startActivityForResult(createIntent(activity, cls, params), requestCode);
    }

    /**
     * Unlike the other overloads, this one stores the value directly as a String, without
     * putExtra's type dispatch.
     */
    public static void startAtyForResult(Activity activity, Class<?> cls, String key, String value, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 打开系统的网络设置 */
    public static void startSettingIntent(Context context) {
        // Goes through start, so it also works from a context that is not an Activity.
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    private static Intent createIntent(Context context, Class<?> cls, List<ParamUtils.NameValue> params) {
        Intent intent = new Intent(context, cls);
        // A null params list throws NullPointerException here; an empty list gives an Intent with
        // no extras.
        for (ParamUtils.NameValue param : params) {
            putExtra(intent, param.name, param.value);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context outside an Activity, such as the Application,
        // requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void putExtra(Intent intent, String key, Object value) {
        // Boxed numbers and booleans are unboxed, so the receiver reads them with getIntExtra,
        // getLongExtra and the like rather than as Serializable.
        if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable && !(value instanceof String)) {
            intent.putExtra(key, (Serializable) value);
        } else {
            // Strings, null, and objects that are neither Parcelable nor Serializable end up here
            // as toString text; null is stored as a null String extra.
            intent.putExtra(key, value == null ? null : value.toString());
        }
    }
}
