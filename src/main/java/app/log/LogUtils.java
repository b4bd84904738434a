/*
 * Debug logging helpers writing under one tag, for plain text and for a buffer's remaining bytes
 * in hex.
 */
package app.log;

import android.util.Log;

import java.nio.ByteBuffer;

public class LogUtils {

    public static void logDebug(String message) {
        Log.d("LoggerUtils", message);
    }

    public static void logBytes(ByteBuffer message) {
        StringBuffer buffer = new StringBuffer();
        // Absolute get leaves the buffer's position unchanged, and bytes print unpadded, so 0x0A
        // shows as "a".
        for (int i = message.position(); i < message.limit(); i++) {
            buffer.append(Integer.toHexString(message.get(i) & 0xFF));
            buffer.append(" ");
        }

        Log.d("LoggerUtils", buffer.toString());
    }
}
