/*
 * Reads ANDROID_ID from Settings.Secure through the context's ContentResolver, passing the
 * platform's value on unchanged.
 */
package com.brivitro.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /**
     * 设备物理码（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
