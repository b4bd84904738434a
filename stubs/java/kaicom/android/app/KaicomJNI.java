/*
 * STAND-IN: the Kaicom scanner control (vendor device SDK with a native library, not to be had
 * here). It keeps the scanner's power and trigger state and the registered callback.
 */
package kaicom.android.app;

import android.content.Context;

public class KaicomJNI {
    private static KaicomJNI instance;
    private ScanCallBack callback;
    private boolean on;
    private boolean scanning;

    /** Receiver of the scanner's results. */
    public interface ScanCallBack {
    }

    public static synchronized KaicomJNI getInstance(Context context) {
        if (instance == null) {
            instance = new KaicomJNI();
        }
        return instance;
    }

    public void setmScanCB(ScanCallBack callback) {
        this.callback = callback;
    }

    public void SetScannerOn() {
        on = true;
    }

    public void SetScannerOff() {
        on = false;
        scanning = false;
    }

    public void SetScannerStart() {
        scanning = on;
    }

    public void SetScannerStop() {
        scanning = false;
    }
}
