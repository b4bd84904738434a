/*
 * Holds the regular expression that barcodes are checked against; it accepts any string, line
 * breaks included.
 */
package com.evrovel.hardware.scanner.kuaiShou;

public class BarcodePatterns {
    public static String pattern = "[\\s\\S]*";
}
