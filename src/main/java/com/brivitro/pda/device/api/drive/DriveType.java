package com.brivitro.pda.device.api.drive;

/**
 * Each model name maps to exactly one of these in DeviceMap.
 */
public enum DriveType {
    IWRIST, KAILI, UROVO, SEUIC, XXXX, JUNAN, ZEBRA, EVROVEL,
    NEWLAND,
    ANDROID_SCAN,

    /**
     * DeviceMap assigns EVROVEL_X9S to ZTO_EVROVEL_1_0, and EVROVEL_G2 and S9 to ZTO_EVROVEL_1_1.
     */
    ZTO_EVROVEL_1_0,
    ZTO_EVROVEL_1_1,
    ZTO_COMMON_2_1,
}
