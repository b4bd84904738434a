/*
 * Static scanner type set by detectDevice and read by init.
 */
package app.scanner;

public class ScannerState {
	public static int scannerType = 0;
}
