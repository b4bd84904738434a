/*
 * Builds a signature by appending the salt to the data, encoding that text with the given charset,
 * hashing it with MD5 and Base64-encoding the 16-byte digest.
 */
package com.brivitro.net.sign;

import android.util.Base64;

import java.security.MessageDigest;

public class Md5Signer {

    public static String sign(String data, String salt, String charset) throws Exception {
        String sign= encodeBase64(md5((data + salt).getBytes(charset)));
        // 换行统一为 CRLF
        if (System.getProperty("line.separator").equals("\n"))
            sign = sign.replaceAll("\\n","\r\n");
        return sign;
    }

    /**
     * BASE64 编码
     */
    private static String encodeBase64(byte[] data) throws Exception {
        // NO_WRAP keeps the result on one line; a 16-byte digest always encodes to 24 characters,
        // including two padding characters.
        return Base64.encodeToString(data,Base64.NO_WRAP);
    }

    /**
     * MD5 摘要
     */
    public static byte[] md5(byte[] data) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(data);
        return md5.digest();
    }
}
