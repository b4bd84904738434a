/*
 * Checks the request helpers against plain JDK computations. Both signers must give Base64 of the
 * MD5 of body plus secret. AES output must decrypt with AES/ECB/PKCS5Padding under the raw key.
 * RingManager must start a player for each known code and none for an unknown one.
 */
package com.brivitro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivitro.net.sign.Md5Signer;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SigningAndTonesTest {

    @Test
    public void signsAndEncryptsAsTheServerChecks() throws Exception {
        String body = "{\"loginName\":\"u1\"}";
        String expected = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("MD5").digest((body + "secret").getBytes("UTF-8")));
        assertEquals(expected, SignUtils.sign(body, "secret"));
        assertEquals(expected, Md5Signer.sign(body, "secret", "UTF-8"));

        // Sixteen ASCII characters make a 16-byte AES-128 key; the five bytes of "short" are no
        // valid AES key size, hence null.
        String key = "0123456789abcdef";
        String encrypted = AesEncryptor.encrypt("pass word", key);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        assertEquals("pass word", new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), "UTF-8"));
        assertNull("a key of a wrong size gives no text to send", AesEncryptor.encrypt("pass word", "short"));
    }

    @Test
    public void playsATonePerKnownCode() {
        final List<DataSource> played = new ArrayList<>();
        // The provider is asked for media info whenever a player gets a data source, so played
        // counts the sources set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        RingManager ring = RingManager.getInstance();
        ring.setContext(RuntimeEnvironment.getApplication());
        for (int code : new int[]{16, 32, 34, 35, 9, 36}) {
            assertTrue(ring.playByCode(code));
        }
        assertFalse(ring.playByCode(1));
        // Six known codes add six sources; the rejected code 1 adds none.
        assertEquals("one player a known code", 6, played.size());
    }
}
