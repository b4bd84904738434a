package com.brivitro.repair.config;

public class Constants {
    /**
     * The device SN last shown on the login form, empty until then. The field is static and not
     * final, so any write is seen across the whole app.
     */
    public static String deviceSn="";
}
