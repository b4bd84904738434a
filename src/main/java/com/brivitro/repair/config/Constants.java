package com.brivitro.repair.config;

public class Constants {
    /**
     * Empty-string default. The field is static and not final, so any write is seen across the
     * whole app.
     */
    public static String defaultValue="";
}
