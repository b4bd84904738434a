package app.scanner;

/**
 * Key codes of the current scanner type; ScannerManager2.applyKeyMapping sets them.
 */
public class KeyMapping {
	public static int keyScan;
	public static int keyScanAlt;
	public static int keyLeft;
	public static int keyRight;
	public static int keyPause;
	public static int keyPrimary;
	public static int keySecondary;
	public static int keyTertiary;
	public static int keyTrigger;
	public static int keyAltLow;
	public static int keyAltHigh;
}
