/*
 * Turns a DriveType chosen elsewhere into a Device through a single switch, so callers depend only
 * on the Device type and never on a concrete driver class. Each call builds a new object, so two
 * calls never share driver state.
 */
package com.brivitro.pda.device;

import com.brivitro.pda.device.api.device.AndroidScanDevice;
import com.brivitro.pda.device.api.device.Device;
import com.brivitro.pda.device.api.drive.DriveType;
import com.brivitro.pda.device.common.ZTOCommonDevice_2_1;
import com.brivitro.pda.device.evrovel.EvrovelDevice;
import com.brivitro.pda.device.evrovel.ZTOEvrovelDevice_1_0;
import com.brivitro.pda.device.evrovel.ZTOEvrovelDevice_1_1;
import com.brivitro.pda.device.iwrist.IwristDevice;
import com.brivitro.pda.device.seuic.SeuicDevice;
import com.brivitro.pda.device.urovo.UrovoDevice;
import com.brivitro.pda.device.xxxx.XXXXDevice;
import com.brivitro.pda.device.zebra.ZebraDevice;

/**
 * Creates the driver of a DriveType; a type without a driver class gives null.
 */
public class DeviceFactory {

    public static Device get(DriveType driveType) {
        // Switching on a null driveType throws a NullPointerException before any case is tried, so
        // the caller must check for a missing type itself rather than rely on the null default.
        switch (driveType) {
            case EVROVEL:
                return new EvrovelDevice();
            case UROVO:
                return new UrovoDevice();
            case SEUIC:
                return new SeuicDevice();
            case IWRIST:
                return new IwristDevice();
            case XXXX:
                return new XXXXDevice();
            case ZEBRA:
                return new ZebraDevice();
            case ANDROID_SCAN:
                return new AndroidScanDevice();
            case ZTO_EVROVEL_1_0:
                return new ZTOEvrovelDevice_1_0();
            case ZTO_EVROVEL_1_1:
                return new ZTOEvrovelDevice_1_1();
            case ZTO_COMMON_2_1:
                return new ZTOCommonDevice_2_1();
            default:
                return null;
        }
    }
}
