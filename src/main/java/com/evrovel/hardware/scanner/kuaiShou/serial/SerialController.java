package com.evrovel.hardware.scanner.kuaiShou.serial;

/**
 * The serial link of the KuaiShou scanner; KSScannerManager2 opens it on start and closes it on
 * shutdown.
 */
public class SerialController {
    private static boolean opened;

    public static void open() {
        opened = true;
    }

    public static void close() {
        opened = false;
    }
}
