/*
 * Maps the scan-device calls onto BarcodeScan: pause enables scanning and registers the receiver
 * if needed, scan and resume both press the trigger, stop releases it and close also unregisters.
 * Construction already starts the scanner service and registers the receiver.
 */
package com.evrovel.hardware.scanner.hy;

import android.content.Context;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class Hy1WeiScanner implements ScanDevice {
		private BarcodeScan barcodeScan;

		public Hy1WeiScanner(Context context) {
				this.barcodeScan = new BarcodeScan(context);
		}

		@Override
		public void scan() {
				this.barcodeScan.triggerScan(0);
		}

		@Override
		public void pause() {
				this.barcodeScan.startScanning();
		}

		@Override
		public void resume() {
				this.scan();
		}

		@Override
		public void close() {
				this.barcodeScan.release();
		}

		@Override
		public void setStrategy(ScanStrategy strategy) {
				this.barcodeScan.setScanCallback(strategy);
		}

		@Override
		public void setListener(ResultListener listener) {
				this.barcodeScan.setDataListener(listener);
		}

		@Override
		public void stop() {
				this.barcodeScan.stopScanning();
		}

}
