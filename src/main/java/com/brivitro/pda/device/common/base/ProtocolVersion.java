/*
 * Holds the protocol version numbers as string constants.
 */
package com.brivitro.pda.device.common.base;

/**
 * 协议版本
 */
public class ProtocolVersion {
    public static final String VERSION_2_1 = "2.1";
    public static final String VERSION_2_0 = "2.0";
}
