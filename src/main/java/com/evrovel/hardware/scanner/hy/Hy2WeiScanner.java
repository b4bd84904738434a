/*
 * Maps the scan-device calls onto HyScanner2WeiUtil2: pause opens the reader, scan and resume
 * restart a decode, stop ends the current one and close releases the reader. Until pause has
 * opened the reader, scan and stop return inside the helper without effect.
 */
package com.evrovel.hardware.scanner.hy;

import android.content.Context;

import app.scanner.core.ExtendedScanDevice;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class Hy2WeiScanner implements ExtendedScanDevice {
		private HyScanner2WeiUtil2 util;

		private ScanDevice.ResultListener dataListener;

		public Hy2WeiScanner(Context context) {
				this.util = new HyScanner2WeiUtil2(context);
		}

		@Override
		public void scan() {
				if (util != null) {
						// Stopping first clears any pending action, so the following startScan is
						// not cut short by stopCurrentMode returning nonzero; the 100 ms pause
						// separates the two requests.
						util.stopReading();
						try {
								Thread.sleep(100);
						} catch (InterruptedException e) {
								e.printStackTrace();
						}
						util.startScan();
				}
		}

		@Override
		public void pause() {
				util.open();
		}

		@Override
		public void resume() {
				this.scan();
		}

		@Override
		public void close() {
				this.util.release();
		}

		@Override
		public void setStrategy(ScanStrategy strategy) {
				this.util.setScanCallback(strategy);
		}

		@Override
		public void setListener(ScanDevice.ResultListener listener) {
				this.dataListener = listener;
				this.util.setResultListener(listener);
		}

		@Override
		public void stop() {
				this.util.stopReading();
		}

}
