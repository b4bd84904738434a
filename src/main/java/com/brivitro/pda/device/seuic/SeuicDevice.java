/*
 * Specializes the broadcast-based Android scanner for SEUIC devices. init also sends a parameter
 * broadcast that sets the fill-light mode. getSN builds the serial from the device id on the Q7
 * model and defers to the parent otherwise. The auto-scan interval goes through AndroidScan's
 * SEUIC-specific setter.
 */
package com.brivitro.pda.device.seuic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivitro.pda.device.api.device.AndroidScanDevice;
import com.brivitro.pda.device.api.model.AndroidScan;
import com.brivitro.pda.device.api.utils.DeviceInfoUtil;

public class SeuicDevice extends AndroidScanDevice {
    @Override
    public void init(Context context) {
        super.init(context);

        // 设置补光灯模式
        setFlashlightModel(context, 3);
    }

    @Override
    public void getSN() {
        if (isSEUICQ7()) {
            // On a Q7 the serial is "Q7" plus the device id, delivered synchronously.
            onSNResult("Q7" + DeviceInfoUtil.getDeviceId(mAppContext));
        } else {
            super.getSN();
        }
    }

    @Override
    public void setAutoScanSpeed(long timeMs) {
        AndroidScan.setScanIntervalForSeuic(mAppContext, (int) timeMs);
    }

    private boolean isSEUICQ7() {
        // The model is compared upper-cased, so case differences in Build.MODEL still match.
        if ("AUTOID Q7".equals(Build.MODEL.toUpperCase())) {
            return true;
        }

        return false;
    }

    /**
     * This is a fire-and-forget broadcast that sets scanner parameter 7 to mode; no reply is read,
     * so the result is never confirmed.
     */
    public static void setFlashlightModel(Context context, int mode) {
        Intent intent = new Intent("com.seuic.scanner.action.PARAM_SETTINGS");
        intent.putExtra("number", 7);
        intent.putExtra("value", mode);//模式
        context.sendBroadcast(intent);
    }
}
