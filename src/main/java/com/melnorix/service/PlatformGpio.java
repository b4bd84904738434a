/*
 * Drives three GPIO pins through the EMgpio library, using pin numbers chosen per device. The
 * static initializer classifies the device from its Build strings into a platform code, then maps
 * that code to three pins and an I/O group. Each drive method switches its pins to output before
 * writing levels, and initGpio initializes the library until one attempt succeeds.
 */
package com.melnorix.service;

import android.os.Build;
import android.util.Log;

import com.huayu.io.EMgpio;

public class PlatformGpio {
    private static boolean ioInitialized;
    protected static int platform;
    private static int pinA, pinB, pinC, ioGroup;

    static {
        // detectPlatform must run first because selectPinMap switches on the platform code it
        // sets.
        detectPlatform();
        selectPinMap();
    }

    public static void resetPins() {
        EMgpio.SetGpioOutput(pinA);
        EMgpio.SetGpioOutput(pinB);
        EMgpio.SetGpioOutput(pinC);

        // Reset state: pin A low, pins B and C high.
        EMgpio.SetGpioDataLow(pinA);
        EMgpio.SetGpioDataHigh(pinB);
        EMgpio.SetGpioDataHigh(pinC);
    }

    public static void raisePinsAB() {
        EMgpio.SetGpioOutput(pinA);
        EMgpio.SetGpioOutput(pinB);

        EMgpio.SetGpioDataHigh(pinA);
        EMgpio.SetGpioDataHigh(pinB);
    }

    public static int getIoGroup() { return ioGroup; }

    public static void selectPinMap() {
        // If detectPlatform matched no hardware prefix, platform stays 0, so no case runs and the
        // pins and ioGroup stay 0.
        switch (platform) {
            case 1:
                ioGroup = 3;
                pinA = 85;
                pinB = 84;
                pinC = 86;
                break;
            case 2:
                ioGroup = 0;
                pinA = 97;
                pinB = 98;
                pinC = 99;
                break;
            case 3:
                ioGroup = 2;
                pinA = 95;
                pinB = 11;
                pinC = 99;
                break;
            case 4:
                ioGroup = 0;
                pinA = 14;
                pinB = 26;
                pinC = 15;
                break;
        }
    }

    public static void initGpio() {
        // The flag is set only on success, so a failed init is retried on the next call.
        if (!ioInitialized) {
            if (EMgpio.GPIOInit()) {
                Log.d("Platform", "InitIO succ");
                ioInitialized = true;
            } else {
                Log.d("Platform", "InitIO fail");
            }
        }
    }

    public static void raiseAllPins() {
        EMgpio.SetGpioOutput(pinA);
        EMgpio.SetGpioOutput(pinB);
        EMgpio.SetGpioOutput(pinC);

        EMgpio.SetGpioDataHigh(pinA);
        EMgpio.SetGpioDataHigh(pinB);
        EMgpio.SetGpioDataHigh(pinC);
    }

    public static void detectPlatform() {
        // Hardware and model are joined, as in "mt6572_X", but only the hardware prefix is tested
        // below.
        String hardware = Build.HARDWARE + "_" + Build.MODEL;
        String model = Build.MODEL.toUpperCase();
        String display = Build.DISPLAY.trim().toUpperCase();

        if (hardware.startsWith("mt6577")) {
            platform = 1;
        } else if (hardware.startsWith("mt6572")) {
            // The display string is trimmed and upper-cased, so a lower-case "z3" build label also
            // selects platform 4.
            if (model.equals("RD2000") || display.startsWith("RD2000") || display.startsWith("Z3")) {
                platform = 4;
            } else {
                platform = 2;
            }
        } else if (hardware.startsWith("mt6735")) {
            platform = 3;
        }
    }

    /**
     * Sets pin A high and pin B low, and leaves pin C unchanged.
     */
    public static void setPinPattern() {
        EMgpio.SetGpioOutput(pinA);
        EMgpio.SetGpioOutput(pinB);

        EMgpio.SetGpioDataHigh(pinA);
        EMgpio.SetGpioDataLow(pinB);
    }

    public static void raisePinC() {
        EMgpio.SetGpioOutput(pinC);

        EMgpio.SetGpioDataHigh(pinC);
    }

    public static void pulsePinC() {
        EMgpio.SetGpioOutput(pinC);

        EMgpio.SetGpioDataHigh(pinC);

        // busy-wait to hold the pin high briefly
        for(int i=0; i<100000; i++);

        // The pulse width is set by how fast the empty loop above runs, not by a fixed time.
        EMgpio.SetGpioDataLow(pinC);
    }
}
