/*
 * STAND-IN: trigger modes of the Urovo platform scanner (vendor device SDK, not to be had here).
 */
package android.device.scanner.configuration;

public enum Triggering {
    HOST, CONTINUOUS
}
