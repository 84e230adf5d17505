/*
 * Stores string and boolean values in the private "config" preferences file, fetched through
 * UiUtils' context on every call, so UiUtils.init must run before any method here.
 */
package com.zalbetro.game.service.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SessionUtils 背后的 SharedPreferences
 */
public class PreferUtils {
    private static final String NAME = "config";

    private static SharedPreferences getPreferences() {
        return UiUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void clear() {
        getPreferences().edit().clear().apply();
    }
}
