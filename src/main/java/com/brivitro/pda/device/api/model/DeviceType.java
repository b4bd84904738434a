package com.brivitro.pda.device.api.model;

/**
 * The vendor of a model, as DeviceMap registers it.
 */
public enum DeviceType {
    UROVO, KAILI, EVROVEL, IWRIST, SEUIC, WANYINGHE, XXXX, CFON, JUNAN, JUNPIN, NEWLAND, UNKNOW
}
