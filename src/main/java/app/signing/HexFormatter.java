package app.signing;

public class HexFormatter {

	/**
	 * Upper-case hex pairs separated by spaces, e.g. {0x0a, 0xf3} gives "0A F3".
	 */
	public static String format(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 3);
		for (byte b : bytes) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
