/*
 * Wraps the intents that control the scanner: setPictureEnabled and each instance method send one
 * broadcast, except applyParams, which starts an explicitly named service with a bundle of reader
 * settings. Nothing here receives replies; results come back through the receiver in
 * GKScannerManager.
 */
package com.evrovel.hardware.scanner.gk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ScanControl {
		public static void setPictureEnabled(Context context, boolean enable) {
				Intent intent = new Intent("com.evrovel.action.GET_PICTURE");
				intent.putExtra("enable", enable);
				context.sendBroadcast(intent);
		}

		public void disableScanSwitch(Context context) {
				Intent intent = new Intent();
				intent.setAction("com.evrovel.action.SCAN_SWITCH");
				// Both switch methods use the same SCAN_SWITCH action; the integer "extra" selects
				// off with 0 here and on with 1 in enableScanSwitch.
				intent.putExtra("extra", 0);
				context.sendBroadcast(intent);
		}

		public void enableScanSwitch(Context context) {
				Intent intent = new Intent();
				intent.setAction("com.evrovel.action.SCAN_SWITCH");
				intent.putExtra("extra", 1);
				context.sendBroadcast(intent);
		}

		public void sendStartScan(Context context) {
				Intent intent = new Intent();
				intent.setAction("com.evrovel.action.START_SCAN");
				context.sendBroadcast(intent);
		}

		/**
		 * 设置扫描参数
		 */
		public void applyParams(Context context) {
				Intent intent = new Intent("barcodeservice.decoder.PARAMS_SETTING");
				intent.setComponent(new ComponentName("com.huayusoft.barcodeadmin", "com.huayusoft.barcodeadmin.service.BarcodeService"));
				Bundle bundle = new Bundle();
				// Turns off repeat, vibration, key emulation and the service's own scan switch,
				// selects the "无" tone option, and passes light intensity 5 and laser-on time 10
				// as given.
				bundle.putBoolean("repeat", false); // 重复扫描
				bundle.putBoolean("vibrator", false); // 震动
				bundle.putString("tone", "无"); // 声音
				bundle.putBoolean("emulatKey", false); // 键盘
				bundle.putBoolean("enable_scan", false); // 扫描开关
				bundle.putInt("lightIntensity", 5);
				bundle.putInt("laserOnTime", 10);
				intent.putExtra("settingParams", bundle);

				// A null context skips the request silently instead of throwing.
				if (context != null) {
						context.startService(intent);
				}
		}

		public void sendStopScan(Context context) {
				Intent intent = new Intent();
				intent.setAction("com.evrovel.action.STOP_SCAN");
				context.sendBroadcast(intent);
		}
}
