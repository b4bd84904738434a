/*
 * STAND-IN: the Huayu serial port (vendor device SDK with a native library, not to be had here).
 * Like the real port it opens the device file as streams. A run plays the scan module through
 * files: the system property "serialport.root" (default: none) is put before the device path;
 * the port reads what the module sent from that file and appends what the host writes to the
 * same path with ".out" added.
 */
package com.huayusoft.hardware;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream input;
    private final FileOutputStream output;

    public SerialPort(File device, int baudRate, int flags) throws IOException {
        File file = new File(System.getProperty("serialport.root", "") + device.getPath());
        input = new FileInputStream(file);
        output = new FileOutputStream(file.getPath() + ".out", true);
    }

    /** What the module sends. */
    public InputStream a() {
        return input;
    }

    /** What the host sends. */
    public OutputStream b() {
        return output;
    }

    public void close() {
        try {
            input.close();
            output.close();
        } catch (IOException ignored) {
        }
    }
}
