/*
 * Reports a serial number of "BM" plus the device id when the upper-cased model is TC25; other
 * models use AndroidScanDevice.getSN.
 */
package com.brivitro.pda.device.zebra;

import android.os.Build;

import com.brivitro.pda.device.api.device.AndroidScanDevice;
import com.brivitro.pda.device.api.utils.DeviceInfoUtil;

public class ZebraDevice extends AndroidScanDevice {

    /**
     * 通过软件区分是否是 zebra设备
     */
    private boolean isZEBRA() {
        String buildModel = android.os.Build.MODEL;
        return "TC25".equals(buildModel.toUpperCase());
    }

    @Override
    public void getSN() {
        if (isZEBRA()) {
            onSNResult("BM" + DeviceInfoUtil.getDeviceId(mAppContext));
            return;
        }
        super.getSN();
    }
}
