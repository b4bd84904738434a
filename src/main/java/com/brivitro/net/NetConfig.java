/*
 * Chooses the server URLs once, at class load, from EnvironmentHolder.current: DEV and TEST both
 * map to TestConfig and PROD maps to ProdConfig. Callers read the public static field current.
 */
package com.brivitro.net;

import com.brivitro.utils.EnvironmentHolder;

public class NetConfig {
    public static BaseConfig current;

    static {
        // Any other environment value leaves current null, and a null EnvironmentHolder.current
        // makes this switch throw NullPointerException.
        switch (EnvironmentHolder.current) {
            case DEV:
            case TEST:
                current = new TestConfig();
                break;
            case PROD:
                current = new ProdConfig();
                break;
        }
    }

    public static class BaseConfig {
        /**
         * Empty defaults that each subclass constructor replaces.
         */
        public String mdmsUrl = "";
        public String scanUrl = "";
    }

    public static class ProdConfig extends BaseConfig {

        ProdConfig() {
            this.mdmsUrl = "https://mdms.prod.example";
            this.scanUrl = "https://scan.prod.example";
        }
    }

    public static class TestConfig extends BaseConfig {
        TestConfig() {
            this.mdmsUrl = "http://mdms.test.example";
            this.scanUrl = "https://scan.test.example";
        }
    }

}
