/*
 * Drives an RskScanner and routes its results. startScan() registers the data listener and opens
 * the reader, triggerScan() starts a read only after that, and the listener hands each trimmed
 * barcode to the callback. The ScanStrategy is paused on every result and started again after
 * ScanConfig.scanInterval while ScanConfig.scanEnabled holds, which gives continuous scanning.
 */
package com.evrovel.hardware.scanner.s570;

import android.content.Context;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.jallelin.api.RskScanner;

public class S570ScannerManager {
  /**
   * Tracks whether resultListener is currently registered with the scanner, so close() and
   * startScan() remove or add it only once.
   */
  private boolean listening;
  ScanDevice.ResultListener callback;
  private ScanStrategy statusListener;
  public RskScanner.DataListener resultListener = new RskScanner.DataListener() {
    @Override
    public void onData(String barcode) {
      Log.d("gkdebug", "onGetResult)");

      // setStatusListener must have been called before any data arrives, because statusListener is
      // used here without a null check.
      statusListener.pauseScan();

      if (callback != null && barcode != null) {
          barcode = barcode.trim();
          callback.onData(barcode);
          Log.d("gkdebug", "barcode=" + barcode);
          try {
              // Stops the reader after a delivered barcode; any exception is ignored so the
              // restart below still runs.
              stopScan();
          } catch (Exception ignored) {
          }
      }
      if (ScanConfig.scanEnabled) {
          try {
              // Sleeps on the listener's calling thread before asking the strategy to start again.
              Thread.sleep(ScanConfig.scanInterval);
          } catch (InterruptedException ignored) {
          }
          statusListener.startScan();
      }
    }
  };
  private RskScanner scanner;
  /**
   * Set by startScan(); until then triggerScan() does nothing.
   */
  private boolean scanRequested = false;

  public S570ScannerManager(Context mContext) {
    Log.d("gkdebug", "S570ScannerManager");
    scanner = RskScanner.getInstance();
    this.scanner.setListener(this.resultListener);
    this.listening = true;
  }

  /**
   * Releases the reader first, then unregisters the listener if it was registered.
   */
  public void close() {
    this.scanner.release();
    if (this.listening) {
      this.scanner.setListener(null);
      this.listening = false;
    }
  }

  public void startScan() {
    if (!this.listening) {
      this.scanner.setListener(this.resultListener);
      this.listening = true;
    }

    this.scanner.open();
    scanRequested = true;
  }

  public void triggerScan() {
    if ((this.scanner != null) && scanRequested){
        Log.d("gkdebug", "scanner.Start()");
        this.scanner.startScan();
    }
  }

  public void setStatusListener(ScanStrategy statusListener) {
    this.statusListener = statusListener;
  }

  public void setCallback(ScanDevice.ResultListener callback) {
    this.callback = callback;
  }

  public void stopScan() {
    this.scanner.stopScan();
  }
}
