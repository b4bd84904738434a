/*
 * Static screen dimensions read by BitmapLoader; both stay 0 until assigned.
 */
package com.brivitro.support.image;

public class ScreenSize {
    public static int width = 0;
    public static int height = 0;
}
