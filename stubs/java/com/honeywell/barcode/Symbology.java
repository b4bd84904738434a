/*
 * STAND-IN: the symbology ids of the Honeywell software decoder (vendor SDK, not to be had here):
 * one id per slot of the settings list, numbered from 1.
 */
package com.honeywell.barcode;

public class Symbology {
    public static final int[] SYMS = new int[47];

    static {
        for (int i = 0; i < SYMS.length; i++) {
            SYMS[i] = i + 1;
        }
    }
}
