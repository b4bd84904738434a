package com.brivitro.utils;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * AES 加密工具类
 */
public class AesEncryptor {

    /**
     * 加密
     * @param encryptContent 明文
     * @param aesKey AES 密钥
     * @return 加密过的数据，加密失败时返回 null
     */
    public static String encrypt(String encryptContent, String aesKey) {
        String ret = null;
        try {
            ret = encodeToString(encryptToBytes(encryptContent, aesKey));
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 加密
     * @param content 明文，按 utf-8 取字节
     * @param key AES 密钥
     */
    public static byte[] encryptToBytes(String content, String key) throws Exception {
        // 生成的密钥未被使用，实际以 key 的字节作为密钥
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        byte[] byteContent = content.getBytes("utf-8");
        return cipher.doFinal(byteContent);
    }

    /**
     * 将字节流编码为字符串
     * @param result 字节流
     */
    public static String encodeToString(byte[] result) {
        return Base64.encodeBase64String(result);
    }
}
