package com.brivitro.pda.device.xxxx;

/**
 * 占位文件
 */
public final class R {

    public static final class string {
        public static final int app_name = 0x7f0e001d;

        private string() {

        }
    }

    private R() {

    }
}
