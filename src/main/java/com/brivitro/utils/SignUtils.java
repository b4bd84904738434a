/*
 * Signs a message by appending the key to it, hashing the UTF-8 bytes with MD5, and
 * Base64-encoding the 16-byte digest on a single line.
 */
package com.brivitro.utils;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * 签名工具类
 */
public class SignUtils {

    /**
     * 签名
     * @param msg 签名内容
     * @param appKey 签名秘钥
     * @return 签名，失败时为 null
     */
    public static String sign(String msg, String appKey){
        // Any failure while building the signature is printed and yields null.
        String sign = null;
        try {
            sign =  md5Base64(msg, appKey,"UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        return sign;
    }

    private static String md5Base64(String content, String key,
                           String charset) throws Exception {

        byte[] body = (content + key).getBytes(charset);
        String signata = base64Encode(md5(body));

        // The newline rewrite applies only where the platform line separator is a bare \n.
        String lineSeparator = System.getProperty("line.separator");
        if ("\n".equals(lineSeparator)) {
            signata = signata.replaceAll("\\n", "\r\n");
        }

        return signata;
    }

    private static String base64Encode (final byte[] data){
        // NO_WRAP keeps the output free of line breaks; a 16-byte digest encodes to 24 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] md5(final byte[] data) throws Exception{
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data);
        return digest.digest();
    }

}
