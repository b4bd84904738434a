/*
 * Gives named getters and setters for scanner options. Sound, vibrate, interval, prefix and suffix
 * are kept in PreferenceStore under fixed keys. Continuous scanning is not stored at all but is
 * read from and written to the scanner's trigger mode through ScannerController. When nothing is
 * stored, the defaults are false, 0 and empty strings.
 */
package com.evrovel.hardware.scanner.ur.config;

import android.content.Context;

import com.evrovel.hardware.scanner.ur.engine.ScannerController;

/**
 * 自定义扫码的设置项保存到SharedPreferences里面
 */
public class ScannerSettings {
    public static boolean isContinuousScan(Context context) {
        // The context is not used here; the result is true only when the controller reports mode
        // 1, so older builds always read false.
        return ScannerController.getInstance().getScanMode() == 1;
    }

    public static void setContinuousScan(Context context, boolean isContinuous) {
        ScannerController.getInstance().setScanMode(context,
                isContinuous ? 1 : 0
        );
    }

    public static boolean isSoundEnabled(Context context) {
        return PreferenceStore.getBoolean(context, "scanner_sound_play", false);
    }

    public static void setSoundEnabled(Context context, boolean soundEnabled) {
        PreferenceStore.putBoolean(context, "scanner_sound_play", soundEnabled);
    }

    public static boolean isVibrateEnabled(Context context) {
        return PreferenceStore.getBoolean(context, "scanner_vibrate", false);
    }

    public static void setVibrateEnabled(Context context, boolean vibrateEnabled) {
        PreferenceStore.putBoolean(context, "scanner_vibrate", vibrateEnabled);
    }

    public static long getInterval(Context context) {
        return PreferenceStore.getLong(context, "scanner_interval", 0);
    }

    public static void setInterval(Context context, long interval) {
        PreferenceStore.putLong(context, "scanner_interval", interval);
    }

    public static String getPrefix(Context context) {
        return PreferenceStore.getString(context, "scanner_prefix", "");
    }

    public static void setPrefix(Context context, String prefix) {
        // A null prefix keeps the stored value instead of clearing it, which also keeps getPrefix
        // from returning null; an empty string is the way to clear it.
        if (prefix != null) {
            PreferenceStore.putString(context, "scanner_prefix", prefix);
        }
    }

    public static String getSuffix(Context context) {
        return PreferenceStore.getString(context, "scanner_suffix", "");
    }

    public static void setSuffix(Context context, String suffix) {
        if (suffix != null) {
            PreferenceStore.putString(context, "scanner_suffix", suffix);
        }
    }
}
