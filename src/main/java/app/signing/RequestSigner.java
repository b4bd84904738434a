/*
 * Signs text by sorting its characters, hashing the sorted string as UTF-8 with MD5, and returning
 * the digest as uppercase hex.
 */
package app.signing;

import java.security.MessageDigest;
import java.util.Arrays;

public class RequestSigner {

	public static String sign(String origin) {
		origin = sortChars(origin);
		origin = md5(origin);
		return origin;
	}

	private static String sortChars(String origin) {
		char[] chars = origin.toCharArray();
		Arrays.sort(chars);
		String result = new String(chars);
		return result;
	}

	private static String md5(String origin) {
		String result;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(origin.getBytes("utf-8"));
			result = toHex(bytes);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return result;
	}

	private static String toHex(byte[] bytes) {

		final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
		StringBuilder ret = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// High nibble, then low nibble; masking after the shift handles negative bytes, so -1
			// gives "FF" and 16 digest bytes give 32 characters.
			ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
			ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
		}
		return ret.toString();
	}
}
