/*
 * STAND-IN: the Urovo platform scanner (vendor device SDK, not to be had here). It keeps the state
 * of the one scan engine of the handset; decoded codes come as the device's broadcast
 * "urovo.rcv.message", which a run sends itself.
 */
package android.device;

import android.device.scanner.configuration.Triggering;

import java.util.HashMap;
import java.util.Map;

public class ScanManager {
    private static boolean open;
    private static boolean decoding;
    private static boolean triggerLocked;
    private static int outputMode;
    private static Triggering triggerMode = Triggering.HOST;
    private static final Map<Integer, Integer> intParams = new HashMap<>();
    private static final Map<Integer, String> stringParams = new HashMap<>();

    public boolean openScanner() {
        open = true;
        return true;
    }

    public boolean closeScanner() {
        open = false;
        decoding = false;
        return true;
    }

    public boolean getScannerState() {
        return open;
    }

    public boolean startDecode() {
        decoding = open;
        return decoding;
    }

    public boolean stopDecode() {
        decoding = false;
        return true;
    }

    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    public boolean getTriggerLockState() {
        return triggerLocked;
    }

    public boolean lockTriggler() {
        triggerLocked = true;
        return true;
    }

    public boolean unlockTriggler() {
        triggerLocked = false;
        return true;
    }

    public Triggering getTriggerMode() {
        return triggerMode;
    }

    public void setTriggerMode(Triggering mode) {
        triggerMode = mode;
    }

    /** Values of the engine parameters; one never set reads 0. */
    public int[] getParameterInts(int[] ids) {
        int[] values = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Integer value = intParams.get(ids[i]);
            values[i] = value == null ? 0 : value;
        }
        return values;
    }

    /** Values of the engine parameters; one never set reads null. */
    public String[] getParameterString(int[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = stringParams.get(ids[i]);
        }
        return values;
    }
}
