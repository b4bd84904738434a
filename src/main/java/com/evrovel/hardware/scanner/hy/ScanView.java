/*
 * Sends commands to the BarcodeService2D service as startService intents, each carrying one
 * KEY_ACTION string and restricted to this app's own package. initialize sends INIT first and then
 * turns off tone, key emulation and separators and selects UTF-8; pressScan and releaseScan send
 * DOWN and UP like a physical trigger and record the state in the static triggerPressed flag,
 * shared across instances.
 */
package com.evrovel.hardware.scanner.hy;

import android.content.Context;
import android.content.Intent;

public class ScanView {
		public static boolean triggerPressed;
		public Context context;

		public ScanView(Context context) {
				this.context = context;
		}


		/**
		 * INIT goes out before the settings, so each later command reaches a service that has
		 * already been asked to initialise.
		 */
		public void initialize() {
				sendInit();
				disableTone();
				disableEmulatorKey();
				setEncodeUtf8();
				disableSeparator();
		}

		public void sendInit() {
				Intent intent = new Intent("com.hyipc.core.service.barcode.BarcodeService2D");
				intent.setPackage(context.getPackageName());
				intent.putExtra("KEY_ACTION", "INIT");
				context.startService(intent);
		}

		public void disableEmulatorKey() {
				Intent intent = new Intent("com.hyipc.core.service.barcode.BarcodeService2D");
				intent.setPackage(context.getPackageName());
				intent.putExtra("KEY_ACTION", "EMULATOR_KEY=OFF");
				context.startService(intent);
		}

		public void setEncodeUtf8() {
				Intent intent = new Intent("com.hyipc.core.service.barcode.BarcodeService2D");
				intent.setPackage(context.getPackageName());
				intent.putExtra("KEY_ACTION", "ENCODE=UTF8");
				context.startService(intent);
		}

		public void disableSeparator() {
				Intent intent = new Intent("com.hyipc.core.service.barcode.BarcodeService2D");
				intent.setPackage(context.getPackageName());
				intent.putExtra("KEY_ACTION", "SEP=NONE");
				context.startService(intent);
		}

		public void disableTone() {
				Intent intent = new Intent("com.hyipc.core.service.barcode.BarcodeService2D");
				intent.setPackage(context.getPackageName());
				intent.putExtra("KEY_ACTION", "TONE=0");
				context.startService(intent);
		}

		public void releaseScan() {
				// The flag is updated before the intent is sent, so it holds the requested state
				// even if startService throws.
				triggerPressed = false;
				Intent intent = new Intent("com.hyipc.core.service.barcode.BarcodeService2D");
				intent.setPackage(context.getPackageName());
				intent.putExtra("KEY_ACTION", "UP");
				context.startService(intent);
		}

		public void pressScan() {
				triggerPressed = true;
				Intent intent = new Intent("com.hyipc.core.service.barcode.BarcodeService2D");
				intent.setPackage(context.getPackageName());
				intent.putExtra("KEY_ACTION", "DOWN");
				context.startService(intent);
		}


}
