/*
 * STAND-IN for the outside codec library that AesEncryptor calls (not served by any registry):
 * encodes bytes as Base64 text, handing on to the JDK's encoder.
 */
package lib.codec.binary.util.text;

import java.util.Base64;

public class ByteStringCodec {

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
