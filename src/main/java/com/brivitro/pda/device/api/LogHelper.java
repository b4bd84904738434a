/*
 * Passes debug messages straight to Android's Log.d under the caller's tag.
 */
package com.brivitro.pda.device.api;

import android.util.Log;

public class LogHelper {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
