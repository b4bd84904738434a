/*
 * Reports a serial number of "CW" plus the device id when the upper-cased model is C6000 or C70,
 * and leaves any other device to AndroidScanDevice.getSN.
 */
package com.brivitro.pda.device.xxxx;

import android.os.Build;
import android.util.Log;

import com.brivitro.pda.device.api.device.AndroidScanDevice;
import com.brivitro.pda.device.api.utils.DeviceInfoUtil;

/**
 * C6000、C70 设备
 */

public class XXXXDevice extends AndroidScanDevice {

    /**
     * 通过软件区分是否 ChengWei设备
     */
    @Deprecated
    private boolean isCHENGWEI() {
        String buildModel = android.os.Build.MODEL;
        if ("C6000".equals(buildModel.toUpperCase()) || "C70".equals(buildModel.toUpperCase())) {
            return true;
        }
        return false;
    }

    @Override
    public void getSN() {
        Log.d("123", "获取SN");
        // The early return skips the parent's lookup so only the prefixed value is reported.
        if (isCHENGWEI()) {
            onSNResult("CW" + DeviceInfoUtil.getDeviceId(mAppContext));
            return;
        }
        super.getSN();
    }
}
