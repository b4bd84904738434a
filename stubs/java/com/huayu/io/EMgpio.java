/*
 * STAND-IN: the Huayu GPIO driver (vendor device SDK, not to be had here). It keeps the direction
 * and level of each pin.
 */
package com.huayu.io;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMgpio {
    private static boolean initialized;
    private static final Set<Integer> outputs = new HashSet<>();
    private static final Map<Integer, Boolean> levels = new HashMap<>();

    public static synchronized boolean GPIOInit() {
        initialized = true;
        return true;
    }

    public static synchronized boolean SetGpioOutput(int pin) {
        outputs.add(pin);
        return initialized;
    }

    public static synchronized boolean SetGpioDataHigh(int pin) {
        levels.put(pin, true);
        return initialized && outputs.contains(pin);
    }

    public static synchronized boolean SetGpioDataLow(int pin) {
        levels.put(pin, false);
        return initialized && outputs.contains(pin);
    }
}
