/*
 * Connects a broadcast-based scanner service to callers: the constructor configures it via
 * ScanView, starts BarcodeService2D and registers BarcodeReceiver, after which triggerScan presses
 * the virtual trigger and each "action_barcode_broadcast" delivers a trimmed text result.
 * startScanning must run before triggerScan has any effect, because it sets scanEnabled. The
 * registered flag keeps registration and unregistration paired across release and a later
 * startScanning.
 */
package com.evrovel.hardware.scanner.hy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import app.scanner.core.CycleScanner;
import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.melnorix.core.service.barcode.BarcodeService2D;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScan {
		private BroadcastReceiver receiver = new BarcodeReceiver();
		public Context context;

		ScanDevice.ResultListener dataListener;
		public ScanView scanView;
		private ScanStrategy scanCallback;
		private boolean registered = false;
		private boolean scanEnabled = false;

		public BarcodeScan(Context context) {
				this.context = context;
				scanView = new ScanView(this.context);
				scanView.initialize();

				// Runs on its own thread so the root shell commands do not block construction; on
				// root-capable devices it removes a preinstalled barcode package, by pm uninstall
				// on builds whose display id starts with "S5.02" and otherwise by deleting two
				// APKs from /system.
				new Thread(new Runnable() {
						@Override
						public void run() {
								if (RootShell.isRootAvailable()) {
										String model = Build.DISPLAY;
										if (model.startsWith("S5.02")) {
												RootShell.runCommand("pm uninstall com.huayusoft.barcodeadmin", true);
										} else {
												List<String> list = new ArrayList<>();
												// The read-write remount comes first and the
												// read-only remount last, so both rm commands run
												// while /system is writable.
												list.add("mount -o rw,remount /system ");
												list.add("rm /system/app/EvrovelBarcodeService.apk");
												list.add("rm /system/app/BarcodeAdmin.apk");
												list.add("mount -o ro,remount /system");
												RootShell.runCommands(list, true);
										}
								}
						}
				}).start();
				Intent intent = new Intent(this.context, BarcodeService2D.class);
				this.context.startService(intent);
				IntentFilter filter = new IntentFilter();
				filter.addAction("action_barcode_broadcast");
				this.context.registerReceiver(receiver, filter);
				registered = true;
		}

		public void release() {
				stopScanner();
				if (registered) {
						context.unregisterReceiver(receiver);
						registered = false;
				}
		}

		/**
		 * Does nothing until startScanning has set scanEnabled; it sends UP before DOWN so a
		 * trigger left pressed is released first, and returns false in every case.
		 */
		public boolean triggerScan(int timeout) {
				if (scanEnabled) {
						try {
								scanView.releaseScan();
								scanView.pressScan();
						} catch (Exception e) {
								System.out.println(e.getMessage());
						}
				}
				return false;
		}


		public void startScanning() {
				// Re-registers only after release cleared the flag, so the same receiver is not
				// registered twice.
				if (!registered) {
						IntentFilter filter = new IntentFilter();
						filter.addAction("action_barcode_broadcast");
						context.registerReceiver(receiver, filter);
						registered = true;
				}
				scanEnabled = true;
		}

		public void setScanCallback(ScanStrategy callback) {
				this.scanCallback = callback;
		}

		public void setDataListener(ScanDevice.ResultListener listener) {
				this.dataListener = listener;
		}

		public void stopScanning() {
				stopScanner();
		}

		public void stopScanner() {
				try {
						scanView.releaseScan();
				} catch (Exception e) {
				}
		}

		public class BarcodeReceiver extends BroadcastReceiver {
				@Override
				public void onReceive(Context context, Intent intent) {
						String action = intent.getAction();
						if (action.equals("action_barcode_broadcast")) {
								if (scanCallback != null) {
										scanCallback.pauseScan();
								}
								// The payload is read only when a listener is set; it comes from
								// the "key_barcode" extra and is decoded with the default charset.
								if (dataListener != null) {
										byte[] barcode_byte = intent.getExtras().getByteArray("key_barcode");
										String data = new String(barcode_byte).trim();
										dataListener.onData(data);
										Log.d("hyScanner", "data" + data);
								}
								// When continuous scanning is on, waits 50 ms, marks the cycle
								// scanner idle and restarts the strategy.
								if (ScanConfig.scanEnabled) {
										try {
												Thread.sleep(50);
										} catch (InterruptedException e) {
												e.printStackTrace();
										}
										CycleScanner.idle = true;
										if (scanCallback != null) {
												scanCallback.startScan();
										}
								}
						}
				}
		}
}
