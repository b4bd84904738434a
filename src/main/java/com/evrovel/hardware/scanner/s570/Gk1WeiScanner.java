/*
 * Adapts the BarcodeScan library to the ScanDevice interface by forwarding each call. pause()
 * opens the scanner, scan() and resume() both start a scan, stop() stops it and close() releases
 * it. The strategy and the result listener are handed straight to BarcodeScan.
 */
package com.evrovel.hardware.scanner.s570;

import android.content.Context;
import android.util.Log;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.ixletra.api.BarcodeScan;

public class Gk1WeiScanner implements ScanDevice {

	public BarcodeScan barcodeScan;

	public Gk1WeiScanner(Context context) {
		barcodeScan = BarcodeScan.getInstance(context);
	}

	@Override
	public void scan() {
		barcodeScan.scan();
	}

	@Override
	public void pause() {
		// A negative return is logged as a failed open and is not otherwise acted on.
		int openResult = barcodeScan.open();
		Log.d("BarcodeScan", "open:"+ (openResult < 0 ? "failed" : "successful"));
	}

	@Override
	public void resume() {
		scan();
	}

	@Override
	public void close() {
		barcodeScan.release();
	}

	@Override
	public void setStrategy(ScanStrategy statusListener) {
		barcodeScan.setScanController(statusListener);
	}

	@Override
	public void setListener(ResultListener callback) {
		barcodeScan.setScanListener(callback);
	}

	@Override
	public void stop() {
		barcodeScan.stop();
	}
}
