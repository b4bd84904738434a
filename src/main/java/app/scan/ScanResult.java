/*
 * Holds scan text; the constructor keeps only data and drops its other arguments.
 */
package app.scan;

public class ScanResult {
	public ScanResult(String data, byte aimId, byte codeId,
			int length, byte aimModifier, long decodeTime) {
		this.data = data;
	}
	
	 /**
	   * 扫码结果的内容
	   */
	public String data;
}
