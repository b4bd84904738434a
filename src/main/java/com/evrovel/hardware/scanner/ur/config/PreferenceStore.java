/*
 * Reads and writes long, string and boolean values in one private SharedPreferences file, so every
 * key used by callers shares the same namespace. Each method first rejects a null or empty key
 * with IllegalArgumentException, then opens the file by name. Reads return the caller's default
 * when the key is absent, and writes are committed before the method returns.
 */
package com.evrovel.hardware.scanner.ur.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreference 封装
 */
public class PreferenceStore {
    /**
     * Name of the preference file; changing it makes all previously saved values unreachable,
     * because reads would open a different, empty file.
     */
    private static final String BASE_NAME = "ScannerConfig";

    public static long getLong(Context context, String key, long defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        // Reading a key that was stored with another type, for example a string saved under the
        // same key, throws ClassCastException instead of returning the default.
        return context.getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE)
                .getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        return context.getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }

        return context.getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        SharedPreferences sp = context.getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        // commit writes synchronously and blocks the calling thread until the value is saved, so a
        // read right after a put sees the new value; its boolean result is ignored.
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        SharedPreferences sp = context.getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        SharedPreferences sp = context.getSharedPreferences(BASE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
