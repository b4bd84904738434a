/*
 * STAND-IN: the key codes of the Evrovel platform keys (vendor device SDK, not to be had here):
 * the function keys are the framework's F1..F3, the scan keys those the project's key mapping
 * (ScannerManager2) gives the Evrovel scanner types.
 */
package vendor.barcode.scanner;

import android.view.KeyEvent;

public class KeyCodes {
    public static final int keyF1 = KeyEvent.KEYCODE_F1;
    public static final int keyF2 = KeyEvent.KEYCODE_F2;
    public static final int keyF3 = KeyEvent.KEYCODE_F3;
    public static final int scanKey1 = KeyEvent.KEYCODE_F4;
    public static final int scanKey2 = KeyEvent.KEYCODE_F10;
    public static final int scanKey3 = KeyEvent.KEYCODE_F9;
    public static final int scanKey4 = KeyEvent.KEYCODE_SYSRQ;
    public static final int scanKey5 = 521;
}
