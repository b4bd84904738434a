/*
 * Picks the device's scanner implementation and hardware key layout from the build model, then
 * keeps one ScanController for the app. init runs detectDevice, which writes ScanConfig.scanMode,
 * ScanConfig.isExtScanner and ScannerState.scannerType, then initScanner, which reads those values
 * back, creates the scanner class chosen by scanMode and sets the KeyMapping fields by
 * scannerType. The static initialized flag turns later initScanner calls into no-ops. init also
 * registers a receiver whose stop and open broadcasts toggle ScanConfig.stopped, and stores the
 * context that sendMessageIntent needs.
 */
package app.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanController;
import app.scanner.core.ScanDevice;

import com.evrovel.hardware.creator.ScannerCreator;
import com.evrovel.hardware.scanner.N5.N5Scanner;
import com.evrovel.hardware.scanner.cw.CW1WeiScanner;
import com.evrovel.hardware.scanner.gk.GKScanner;
import com.evrovel.hardware.scanner.hy.Hy1WeiScanner;
import com.evrovel.hardware.scanner.hy.Hy2WeiScanner;
import com.evrovel.hardware.scanner.id.IdScanner;
import com.evrovel.hardware.scanner.k2.K2Scanner;
import com.evrovel.hardware.scanner.kuaiShou.KuaiShouScanner;
import com.evrovel.hardware.scanner.s570.S570OneWeiScanner;
import com.evrovel.hardware.scanner.sb.SBScanner;
import com.evrovel.hardware.scanner.sm.SMScanner;
import com.evrovel.hardware.scanner.ur.Ur1WeiScanner;
import com.evrovel.hardware.scanner.ybx.YBX1WeiScanner;
import com.evrovel.hardware.scanner.yto.YTOScanner;
import com.evrovel.hardware.scanner.zto.ZTOScanner;

/**
 * Reached through getInstance2, which creates one instance lazily; the implicit constructor is
 * still public.
 */
public class ScannerManager2 {
	/**
	 * Static, so it outlives any one instance; init replaces it with a new receiver each time it
	 * runs.
	 */
	private static ScanActionReceiver receiver;

	/**
	 * Set only by a successful initScanner; it stays null when scanMode has no case or
	 * ScannerCreator returns null, so getScanner can return null.
	 */
	private ScanController scanner;
	/**
	 * Assigned at the end of init; sendMessageIntent dereferences it, so it is null until init has
	 * run.
	 */
	private Context context;

	/**
	 * Both actions go into the receiver's intent filter, and the receiver compares each incoming
	 * action against these two fields.
	 */
	private String stopAction = "ACTION_STOP_SCAN";
	private String openAction = "ACTION_OPEN_SCAN";

	/**
	 * Static guard shared by all instances: once a scanner is created, initScanner returns early,
	 * and only getInstance2 clears it when it builds a new instance.
	 */
	private static boolean initialized = false;

	/**
	 * Public and writable, so getInstance2's null check sees whatever is stored here.
	 */
	public static ScannerManager2 instance = null;

	/**
	 * Synchronized on the class so two threads cannot both see null and build separate instances;
	 * creation also resets initialized so the new instance builds its own scanner.
	 */
	public static synchronized ScannerManager2 getInstance2() {
		if (instance == null) {
			Log.i("testscan", " getInstance()");
			instance = new ScannerManager2();
			initialized = false;
		}
		return instance;
	}

	public ScanController getScanner() {
		return scanner;
	}

	/**
	 * Order matters: detectDevice must run first because initScanner is fed the static values it
	 * writes. The scanner gets the application context, while the receiver is registered on the
	 * context passed in.
	 */
	public void init(Context context ) {
		Log.i("testscan", " init()");
		
		detectDevice();
		initScanner(ScanConfig.scanMode, ScannerState.scannerType, ScanConfig.isExtScanner,
				context.getApplicationContext());
		

		// A fresh receiver is created on every call and replaces the static reference.
		receiver = new ScanActionReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(this.stopAction);
		filter.addAction(this.openAction);
		context.registerReceiver(receiver, filter);

		this.context = context;
	}

	/**
	 * Maps scanMode to a scanner class name, creates it through ScannerCreator, and on success
	 * wraps it in a ScanController and applies the key layout for scannerType. Only a non-null
	 * device sets initialized, so a failed attempt leaves later calls free to try again.
	 */
	public void initScanner(int scanMode, int scannerType, boolean isExtScanner,
			Context context) {
		if (initialized) {
			Log.d("HardwareManager", "扫描头已经初始化过，不需要重复初始化");
			return;
		}

		Log.d("HardwareManager", "开始初始化扫描头");
		// Written before the switch, so the static type changes even when no scanner gets created.
		ScannerState.scannerType = scannerType;
		String scannerName = null;
		// Several modes share a class: 6 to 9 all give GKScanner, 10 and 11 ZTOScanner, 18 and 20
		// YTOScanner, 19 and 21 N5Scanner. A mode with no case, such as 12 or any negative value,
		// leaves scannerName null and nothing is created.
		switch (scanMode) {
		case 0:
			scannerName = Hy1WeiScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_HY1WEI");
			break;
		case 1:
			scannerName = Hy2WeiScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_HY2WEI");
			break;
		case 2:
			scannerName = IdScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型");
			break;
		case 3:
			scannerName = SBScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_SB2WEI");
			break;
		case 4:
			scannerName = Ur1WeiScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_UR1WEI");
			break;
		case 5:
			scannerName = S570OneWeiScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_X3001WEI");
			break;
		case 6:
			scannerName = GKScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_GK");
			break;
		case 7:
			scannerName = GKScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_GK");
			break;
		case 8:
			scannerName = GKScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_GK");
			break;
		case 9:
			scannerName = GKScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_GK");
			break;
		case 10:
		case 11:
			scannerName = ZTOScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_GK");
			break;
		case 13:
			scannerName = K2Scanner.class.getName();
			break;

		case 14:
			scannerName = CW1WeiScanner.class.getName();
			break;

		case 15:
			scannerName = KuaiShouScanner.class.getName();
			break;

		case 16:
			scannerName = SMScanner.class.getName();
			break;

		case 17:
			scannerName = YBX1WeiScanner.class.getName();
			Log.d("HardwareManager", "扫描头类型SCANNER_TYPE_I6310");
			break;

		case 18:
			scannerName = YTOScanner.class.getName();
			break;

		case 19:
			scannerName = N5Scanner.class.getName();
			
			break;

		case 20:
			scannerName = YTOScanner.class.getName();
			break;

		case 21:
			scannerName = N5Scanner.class.getName();
			break;


		}


			if (scannerName != null) {
				// The class name is resolved by ScannerCreator using the context passed in, which
				// init supplies as the application context.
				ScannerCreator creator = new ScannerCreator(context);
				ScanDevice scanDevice = creator.createScanner(scannerName);

				// A null device skips the controller, the key mapping and the initialized flag
				// together.
				if (scanDevice != null) {
					scanner = new ScanController(scanDevice, isExtScanner, context);

					// Uses the scannerType argument, not scanMode, so for example scanMode 4 with
					// type 3 gives Ur1WeiScanner but the SYSRQ key layout.
					applyKeyMapping(scannerType);

					initialized = true;
					Log.d("HardwareManager", "扫描头初始化完成");
				}
			}

	}

	/**
	 * Assigns KeyMapping's static key codes for a hardware type. Each case sets only some fields
	 * and unassigned fields keep earlier values; case 1, for instance, leaves keyTrigger and
	 * keyTertiary untouched. Types without a case, such as 12, 17, 18 and 20, change nothing.
	 */
	public void applyKeyMapping(int scannerType) {
	
		switch (scannerType) {
		case 0:
		case 5:
		case 6:
		case 10:
			KeyMapping.keyScan = KeyEvent.KEYCODE_F4;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_F4;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_F6;
			KeyMapping.keyRight = KeyEvent.KEYCODE_F5;
			KeyMapping.keyPause = KeyEvent.KEYCODE_F7;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTrigger = KeyEvent.KEYCODE_F3;
	
			// The alt keys copy secondary and primary after those are set, so here keyAltLow
			// becomes F2 and keyAltHigh F1.
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
			break;
	
		case 1:
			KeyMapping.keyScan = KeyEvent.KEYCODE_F10;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_F10;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_F9;
			KeyMapping.keyRight = KeyEvent.KEYCODE_F9;
			KeyMapping.keyPause = KeyEvent.KEYCODE_F11;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
			break;
	
		case 2:
			KeyMapping.keyScan = KeyEvent.KEYCODE_F4;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_F4;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_F6;
			KeyMapping.keyRight = KeyEvent.KEYCODE_F5;
	
			KeyMapping.keyPause = KeyEvent.KEYCODE_F9;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F7;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F8;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
			break;
	
		case 3:
		case 4: {
			KeyMapping.keyScan = KeyEvent.KEYCODE_SYSRQ;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_SYSRQ;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_SYSRQ;
			KeyMapping.keyRight = KeyEvent.KEYCODE_SYSRQ;
			KeyMapping.keyPause = KeyEvent.KEYCODE_SYSRQ;
	
			// -1 is stored for both, so the copies into keyAltLow and keyAltHigh below are -1 as
			// well.
			KeyMapping.keyPrimary = -1;
			KeyMapping.keySecondary = -1;
			KeyMapping.keyTrigger = KeyEvent.KEYCODE_CTRL_LEFT;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
		}
			break;
	
		case 7:
			KeyMapping.keyScan = KeyEvent.KEYCODE_F4;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_F4;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_F4;
			KeyMapping.keyRight = KeyEvent.KEYCODE_F4;
			KeyMapping.keyPause = KeyEvent.KEYCODE_F4;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			// Unlike types 0, 5, 6 and 10, this type also sets keyTertiary, while every movement
			// key shares the scan key F4.
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyTrigger = KeyEvent.KEYCODE_CTRL_LEFT;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
			break;
	
		case 8:
			KeyMapping.keyScan = KeyEvent.KEYCODE_F4;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_F4;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_F6;
			KeyMapping.keyRight = KeyEvent.KEYCODE_F5;
			KeyMapping.keyPause = KeyEvent.KEYCODE_F7;
	
			// This type sets neither keyPrimary nor keySecondary, and its alt keys are STAR and
			// POUND rather than copies of those two.
			KeyMapping.keyTrigger = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyAltLow = KeyEvent.KEYCODE_STAR;
			KeyMapping.keyAltHigh = KeyEvent.KEYCODE_POUND;
			break;
	
		case 9:
			// Through the fall-through, type 9 ends with case 13's values for every field assigned
			// here; keyScan, for example, finishes as KEYCODE_VOLUME_DOWN.
			KeyMapping.keyScan = KeyEvent.KEYCODE_UNKNOWN;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_UNKNOWN;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_UNKNOWN;
			KeyMapping.keyRight = KeyEvent.KEYCODE_UNKNOWN;
			KeyMapping.keyPause = 0x105;
	
			KeyMapping.keyPrimary = -1;
			KeyMapping.keySecondary = -1;
			KeyMapping.keyTertiary = -1;
	
			KeyMapping.keyTrigger = -1;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
			// no break: continues with the mapping of case 13
		case 13:
		{
			KeyMapping.keyScan = KeyEvent.KEYCODE_VOLUME_DOWN;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_VOLUME_DOWN;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_VOLUME_UP;
			KeyMapping.keyRight = KeyEvent.KEYCODE_VOLUME_UP;
			KeyMapping.keyPause = KeyEvent.KEYCODE_F9;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyTrigger = KeyEvent.KEYCODE_F4;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
			break;
		}
		case 11: {
			KeyMapping.keyScan = KeyEvent.KEYCODE_HOME;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_HOME;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_HOME;
			KeyMapping.keyRight = KeyEvent.KEYCODE_HOME;
			KeyMapping.keyPause = KeyEvent.KEYCODE_HOME;
	
			// KEYCODE_UNKNOWN is 0, so the alt keys copied below become 0 too.
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_UNKNOWN;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_UNKNOWN;
	
			KeyMapping.keyTrigger = KeyEvent.KEYCODE_UNKNOWN;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
		}
			break;
	
		case 14:
			KeyMapping.keyScan = KeyEvent.KEYCODE_BUTTON_L1;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_BUTTON_L1;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_BUTTON_R1;
			KeyMapping.keyRight = KeyEvent.KEYCODE_BUTTON_R1;
			KeyMapping.keyPause = KeyEvent.KEYCODE_BUTTON_MODE;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			// -1 is stored as the trigger, and the pause key uses the gamepad MODE button.
			KeyMapping.keyTrigger = -1;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
			break;
	
		case 15:
			KeyMapping.keyScan = KeyEvent.KEYCODE_F10;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_F10;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_F11;
			KeyMapping.keyRight = KeyEvent.KEYCODE_F8;
			KeyMapping.keyPause = KeyEvent.KEYCODE_F9;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
	
			break;
	
		case 16:
			KeyMapping.keyScan = KeyEvent.KEYCODE_F9;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_F9;
	
			KeyMapping.keyLeft = 280;
			KeyMapping.keyRight = 280;
			KeyMapping.keyPause = 280;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
	
			break;
	
		case 19:
		{
	
			// Numeric codes are assigned directly rather than KeyEvent constants, with one value
			// for scan and another shared by left, right and pause.
			KeyMapping.keyScan = 521;
			KeyMapping.keyScanAlt = 521;
	
			KeyMapping.keyLeft = 520;
			KeyMapping.keyRight = 520;
			KeyMapping.keyPause = 520;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
		}
			break;
	
		case 21:
		{
	
			// Same shape as type 19 but with different numeric codes for scan and for the shared
			// movement value.
			KeyMapping.keyScan = 526;
			KeyMapping.keyScanAlt = 526;
	
			KeyMapping.keyLeft = 524;
			KeyMapping.keyRight = 524;
			KeyMapping.keyPause = 524;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
		}
			break;
	
		case 22:
		{
	
			// Mirrors type 14 with the L1 and R1 buttons swapped, but leaves keyTrigger at
			// whatever it held before.
			KeyMapping.keyScan = KeyEvent.KEYCODE_BUTTON_R1;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_BUTTON_R1;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_BUTTON_L1;
			KeyMapping.keyRight = KeyEvent.KEYCODE_BUTTON_L1;
			KeyMapping.keyPause = KeyEvent.KEYCODE_BUTTON_MODE;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
		}
			break;
	
		case 23:
		{
	
			// One button code serves scan, left, right and pause alike.
			KeyMapping.keyScan = KeyEvent.KEYCODE_BUTTON_A;
			KeyMapping.keyScanAlt = KeyEvent.KEYCODE_BUTTON_A;
	
			KeyMapping.keyLeft = KeyEvent.KEYCODE_BUTTON_A;
			KeyMapping.keyRight = KeyEvent.KEYCODE_BUTTON_A;
			KeyMapping.keyPause = KeyEvent.KEYCODE_BUTTON_A;
	
			KeyMapping.keyPrimary = KeyEvent.KEYCODE_F1;
			KeyMapping.keySecondary = KeyEvent.KEYCODE_F2;
			KeyMapping.keyTertiary = KeyEvent.KEYCODE_F3;
	
			KeyMapping.keyAltLow = KeyMapping.keySecondary;
			KeyMapping.keyAltHigh = KeyMapping.keyPrimary;
		}
			break;
		}
	
	}

	/**
	 * Tests Build.MODEL against fixed strings in order and writes the three static settings of the
	 * first matching branch. Comparisons are exact and case-sensitive except one prefix test on
	 * Build.DISPLAY and one contains test. Models matching no branch fall through to the last
	 * branch.
	 */
	public void detectDevice() {
		String model = Build.MODEL;
		Log.d("gkdebug", "model=" + model);
		if (model.equals("S5") || model.equals("X5")) {
			ScannerState.scannerType = 0;
			ScanConfig.scanMode = 0;
			ScanConfig.isExtScanner = false;
		} else if (Build.DISPLAY.startsWith("M806_P4")) {
			ScanConfig.scanMode = 4;
			ScannerState.scannerType = 4;
			ScanConfig.isExtScanner = false;
		} else if (model.equals("S7") || model.equals("msm8610") || model.equals("MSM8610") || model.equals("U2") || model.equals("i6200 Series")) {
			ScanConfig.scanMode = 4;
			ScannerState.scannerType = 3;
			ScanConfig.isExtScanner = false;
		} else if (model.equals("i6200S")) {
			// Type 12 has no key mapping case, so these devices keep whatever KeyMapping held
			// before.
			ScanConfig.scanMode = 11;
			ScannerState.scannerType = 12;
			ScanConfig.isExtScanner = false;
		} else if (model.equals("S570")) {
			Log.d("gkdebug", "S570");
			ScannerState.scannerType = 5;
			ScanConfig.scanMode = 5;
			ScanConfig.isExtScanner = false;
		} else if (model.equals("M9PLUS") || model.equals("G1")) {
			ScannerState.scannerType = 10;
			ScanConfig.scanMode = 6;
			ScanConfig.isExtScanner = true;
		} else if ("C5000".equals(model)) {
			ScannerState.scannerType = 1;
			ScanConfig.scanMode = 3;
			ScanConfig.isExtScanner = true;
		} else if ("pe900s".equals(model)) {
			ScannerState.scannerType = 0;
			ScanConfig.scanMode = 1;
			ScanConfig.isExtScanner = true;
		} else if ("A4_PLUS".equals(model)) {
			ScannerState.scannerType = 2;
			ScanConfig.scanMode = 6;
			ScanConfig.isExtScanner = true;
		} else if ("Android TD".equals(model)) {
			ScannerState.scannerType = 2;
			ScanConfig.scanMode = 2;
			ScanConfig.isExtScanner = true;
		} else if ("X5".equals(model)) {
			ScannerState.scannerType = 0;
			ScanConfig.scanMode = 0;
			ScanConfig.isExtScanner = false;
		} else if ("Z3".equals(model) || "RD2000".equals(model)) {
			ScannerState.scannerType = 8;
			ScanConfig.scanMode = 0;
			ScanConfig.isExtScanner = false;
		} else if ("SHT36".equals(model) || "SHT30".equals(model) || "SHT37".equals(model)) {
			ScannerState.scannerType = 9;
			ScanConfig.scanMode = 6;
			ScanConfig.isExtScanner = true;
		} else if ("ZTO".equals(model)) {
			ScannerState.scannerType = 11;
			ScanConfig.scanMode = 6;
			ScanConfig.isExtScanner = true;
		} else if ("iphone7".equals(model)) {
			ScannerState.scannerType = 0;
			ScanConfig.scanMode = 0;
			ScanConfig.isExtScanner = false;
		} else if ("HT380K".equals(model) || model.contains("HT380K")) {
			ScannerState.scannerType = 13;
			ScanConfig.scanMode = 12;
			ScanConfig.isExtScanner = false;
		} else if ("EVROVEL_Z2".equals(model)) {
			ScannerState.scannerType = 14;
			ScanConfig.scanMode = 13;
			ScanConfig.isExtScanner = false;
		} else if ("C71".equals(model)) {
			ScannerState.scannerType = 16;
			ScanConfig.scanMode = 14;
			ScanConfig.isExtScanner = false;
		} else if ("EVROVEL_X8".equals(model) || model.equals("i6200")
				) {
			ScannerState.scannerType = 19;
			ScanConfig.scanMode = 17;
			ScanConfig.isExtScanner = false;
		} else if ("G2".equals(model)) {
			ScannerState.scannerType = 15;
			ScanConfig.scanMode = 6;
			ScanConfig.isExtScanner = false;
		} else if ("C71".equals(model)) {
			ScannerState.scannerType = 16;
			ScanConfig.scanMode = 14;
			ScanConfig.isExtScanner = false;
		} else if ("KT80".equals(model)) {
			ScannerState.scannerType = 17;
			ScanConfig.scanMode = 15;
			ScanConfig.isExtScanner = false;
		} else if ("P31".equals(model) || "P21".equals(model) || "L2".equals(model)
				|| "EVROVEL_X9".equals(model)) {
			ScannerState.scannerType = 18;
			ScanConfig.scanMode = 16;
			ScanConfig.isExtScanner = false;
		} else if ("I6310B".equals(model) || "i6310T".equals(model)) {
			ScannerState.scannerType = 20;
			ScanConfig.scanMode = 18;
			ScanConfig.isExtScanner = false;
		} else if ("K2".equals(model) || "K7".equals(model)) {
			ScannerState.scannerType = 22;
			ScanConfig.scanMode = 20;
			ScanConfig.isExtScanner = false;
		}
		
		else if ("N5".equals(model)) {
			
			ScannerState.scannerType = 21;
			ScanConfig.scanMode = 19;
			ScanConfig.isExtScanner = false;
			
		}else if("n5".equals(model)){
			ScannerState.scannerType = 23;
			ScanConfig.scanMode = 21;
			ScanConfig.isExtScanner = false;
			
		}
		else {  
			Log.d("vendorscan", "DeviceType.GK");
			ScannerState.scannerType = 6;
			ScanConfig.scanMode = 6;
			ScanConfig.isExtScanner = true;
		}
	}

	/**
	 * Needs init to have run, since context is null until init stores it.
	 */
	public void sendMessageIntent() {
		context.sendBroadcast(new Intent("ACTION_MSG"));
	}

	/**
	 * Inner class so it can read the outer instance's stopAction and openAction; actions matching
	 * neither are ignored.
	 */
	private class ScanActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null && intent.getAction().equals(stopAction)) {

				ScanConfig.stopped = true;
				Log.d("gkdebug", "ACTION_STOP_SCAN");
			} else if (intent != null && intent.getAction().equals(openAction)) {
				Log.d("gkdebug", "ACTION_OPEN_SCAN");
				ScanConfig.stopped = false;
			}

		}
	}

}
