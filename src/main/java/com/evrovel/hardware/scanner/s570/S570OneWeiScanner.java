/*
 * Maps ScanDevice calls onto S570ScannerManager. pause() opens the scanner and marks a scan as
 * allowed, while scan() and resume() trigger one, so pause() has to come first or triggers are
 * ignored. Listener, strategy, stop and close are passed through unchanged.
 */
package com.evrovel.hardware.scanner.s570;

import android.content.Context;
import android.util.Log;

import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

public class S570OneWeiScanner implements ScanDevice{

	public S570ScannerManager scannerManager;

	public S570OneWeiScanner(Context context) {
		scannerManager = new S570ScannerManager(context);
		Log.d("gkdebug", "S570ScannerManager");
	}

	@Override
	public void scan() {
		Log.d("gkdebug", "scan");
		scannerManager.triggerScan();
	}

	@Override
	public void pause() {
	  scannerManager.startScan();
	}

	@Override
	public void resume() {
		scan();
	}

	@Override
	public void close() {
		scannerManager.close();
	}

	@Override
	public void setStrategy(ScanStrategy statusListener) {
	    scannerManager.setStatusListener(statusListener);
	}

	@Override
	public void setListener(ResultListener callback) {
	    scannerManager.setCallback(callback);
	}

	@Override
	public void stop() {
		scannerManager.stopScan();
	}
}
