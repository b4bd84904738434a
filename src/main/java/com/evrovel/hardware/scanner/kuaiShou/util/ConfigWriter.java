/*
 * Writes scanner option strings to a text file: the constructor opens the path and truncates any
 * existing content, and each writeScanParams call appends three options numbered by the given
 * index.
 */
package com.evrovel.hardware.scanner.kuaiShou.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ConfigWriter {

    private BufferedWriter writer;

    public ConfigWriter(String path) throws IOException {
        File file = new File(path);
        writer = new BufferedWriter(new FileWriter(file, false));
    }

    /**
     * For index 2 this writes -wmode2 0, -wdir2 1 and -wdout2 1, flushing after each; an
     * IOException is printed and the remaining writes are skipped.
     */
    public void writeScanParams(int index) {
        try {
            writer.write("-wmode" + index + " 0");
            writer.flush();
            writer.write("-wdir" + index + " 1");
            writer.flush();
            writer.write("-wdout" + index + " 1");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
