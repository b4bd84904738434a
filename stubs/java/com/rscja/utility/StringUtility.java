/*
 * STAND-IN: the Chainway device SDK's string helper (vendor SDK, not to be had here).
 */
package com.rscja.utility;

public class StringUtility {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
