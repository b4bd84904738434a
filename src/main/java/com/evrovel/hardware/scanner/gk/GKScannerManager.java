/*
 * Drives a scanner that is controlled and read entirely through broadcasts: ScanControl sends
 * switch, start and stop requests, and the inner receiver turns each scan-data broadcast into a
 * text result or, in direct-scan mode, text plus a captured image. The scanning flag ties
 * startReceiving and stopReceiving together, and startScan does nothing until receiving has
 * started and a data listener is set. Around each result the ScanStrategy is paused and, when
 * ScanConfig.scanEnabled holds, restarted after CycleScanner.idle is set.
 */
package com.evrovel.hardware.scanner.gk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import app.scanner.ScannerState;
import app.scanner.core.CycleScanner;
import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;
import image.decode.BitmapDecoder;

import java.io.File;

public class GKScannerManager {
		private Context context;
		private ScanControl scanControl;
		private ScanDevice.ResultListener dataListener;
		private ScanDataBarcodeReceiver receiver;

		private ScanStrategy scanCallback;
		private boolean scanning = false;

		public GKScannerManager(Context context) {
				this.context = context;
				this.receiver = new ScanDataBarcodeReceiver();

				// Sent before ScanControl is created, so it goes out even if the try block below
				// fails.
				ScanControl.setPictureEnabled(context, false);
				try {
						scanControl = new ScanControl();
						// Reader parameters are applied only when the model string is exactly
						// "G1"; any exception in this block is swallowed, leaving scanControl null
						// if its construction failed.
						if (Build.MODEL.equals("G1")) {
								scanControl.applyParams(context);
						}
						deleteTempImage();
				} catch (Exception e) {
				}
		}

		private void deleteTempImage() {
				String path = ScanConfig.TEMP_DIR + "temp.png";
				File file = new File(path);
				if (file.exists()) {
						file.delete();
				}
		}

		void stopReceiving() {
				// Guarded by scanning so unregisterReceiver is only reached after startReceiving
				// has registered the receiver; idle is cleared so the cycle scanner does not see
				// the device as ready.
				if (scanning) {
						scanning = false;
						CycleScanner.idle = false;
						scanControl.disableScanSwitch(context);
						context.unregisterReceiver(receiver);
				}
		}

		public void startReceiving() {
				scanning = true;
				if (scanControl != null) {
						scanControl.enableScanSwitch(context);
				}
				IntentFilter filter = new IntentFilter();
				String action = "com.evrovel.action.GET_SCANDATA";
				filter.addAction(action);
				context.registerReceiver(receiver, filter);
		}

		public void startScan() {
				if (scanning && dataListener != null) {
						if (scanControl != null) {
								scanControl.sendStartScan(context);
						}
				}
		}

		public void setScanCallback(ScanStrategy callback) {
				this.scanCallback = callback;
		}

		void setDataListener(ScanDevice.ResultListener listener) {
				this.dataListener = listener;
		}

		/**
		 * 抓图
		 */
		public Bitmap captureBitmap() {
				//  抓图前先暂停尝试扫描
				if (scanCallback != null) {
						scanCallback.pauseScan();
				}
				String path = ScanConfig.TEMP_DIR + "temp.png";
				Log.d("geenkscanner", "path" + path);
				// 尝试解码图片
				Bitmap bitmap = null;
				// Tries up to 21 times (i from 0 to 20) and sleeps 100 ms after every attempt,
				// including the successful one, so the wait is at most about 2.1 seconds; null is
				// returned if no attempt decodes the file.
				for (int i = 0; i <= 20; i++) {
						System.out.println("执行次数:" + i);
						Log.d("geenkscanner", "执行次数:" + i);
						bitmap = BitmapDecoder.decodeFile(new File(path), 200, 200);
						try {
								Thread.sleep(100);
						} catch (InterruptedException e) {
						}
						if (bitmap != null) {
								break;
						}
				}
				return bitmap;
		}

		public void stopScan() {
				scanControl.sendStopScan(context);
		}

		public class ScanDataBarcodeReceiver extends BroadcastReceiver {
				@Override
				public void onReceive(Context context, Intent intent) {
						try {
								String action = intent.getAction();
								if (action.equals("com.evrovel.action.GET_SCANDATA")) {
										// 暂停扫描
										if (scanCallback != null) {
												scanCallback.pauseScan();
										}
										// The payload arrives as a byte array under the "data"
										// extra and is decoded with the default charset, then
										// trimmed.
										byte[] barcode_byte = intent.getExtras().getByteArray("data");
										String code = new String(barcode_byte).trim();
										if (dataListener != null) {
												// The image path is taken only when direct scanning
												// is on, ScanConfig reports ready and the listener
												// can accept a bitmap; otherwise the plain text goes
												// to onData.
												if (ScanConfig.directScan && (ScanConfig.isReady()
														&& dataListener instanceof ExtendedScanDevice.BitmapResultListener)) {
														Bitmap bitmap = captureBitmap();
														((ExtendedScanDevice.BitmapResultListener) dataListener).onBitmap(code, bitmap);
														// The temporary image is kept when
														// ScannerState.scannerType is 9 and deleted for
														// every other type.
														if (ScannerState.scannerType != 9) {
																deleteTempImage();
														}
												} else {
														dataListener.onData(code);
												}
										}
										// A 20 ms pause, then idle is set before the strategy
										// restarts scanning; any exception here, including a
										// missing extra, is only printed.
										if (ScanConfig.scanEnabled) {
												Thread.sleep(20);
												CycleScanner.idle = true;
												if (scanCallback != null) {
														scanCallback.startScan();
												}
										}
								}
						} catch (Exception e) {
								e.printStackTrace();
						}
				}
		}
}
