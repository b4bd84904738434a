/*
 * Adapts the generic scan-device interface to GKScannerManager, mapping each lifecycle call onto
 * one manager method: pause registers for scan results and enables the scan switch, scan and
 * resume request a scan, stop sends a stop request, and close unregisters. Every call except
 * setStrategy is skipped while the manager is null.
 */
package com.evrovel.hardware.scanner.gk;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

/**
 * ExtendedScanDevice 实现——极简分发，只把通用接口转发给 GKScannerManager
 */
public class GKScanner implements ExtendedScanDevice {
		private GKScannerManager manager;

		public GKScanner(Context context) {
			this.manager = new GKScannerManager(context);
		}

		@Override
		public void scan() {
			if (manager != null) {
				try {
					// Waits 20 ms before asking the manager to start a scan; an interruption is
					// swallowed and the scan still starts.
					Thread.sleep(20);
				} catch (InterruptedException e) {
				}
				manager.startScan();
			}
		}

		@Override
		public void pause() {
			if (manager != null) {
				manager.startReceiving();
			}
		}

		@Override
		public void resume() {
			if (manager != null) {
				manager.startScan();
			}
		}

		@Override
		public void close() {
			if (manager != null) {
				manager.stopReceiving();
			}
		}

		@Override
		public void setStrategy(ScanStrategy strategy) {
			manager.setScanCallback(strategy);
		}

		@Override
		public void setListener(ScanDevice.ResultListener listener) {
			if (manager != null) {
				manager.setDataListener(listener);
			}
		}

		@Override
		public void stop() {
			if (manager != null) {
				manager.stopScan();
			}
		}

}
