/*
 * Drives the native barcode reader. open obtains a reader and registers this object for its
 * callbacks; startScan begins a decode and arms a ten-second watchdog message; the decode callback
 * b turns the result into text for the listener and may start the next scan through the strategy.
 * The opened and decoding flags and the pendingAction code decide which calls proceed, so open
 * must succeed before startScan or stopScan does anything. The decode counter is static, so every
 * instance shares it.
 */
package com.evrovel.hardware.scanner.id;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.motorolasolutions.adc.decoder.BarCodeReader;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class IdScannerUtil6 implements BarCodeReader.b_2, BarCodeReader.h {
    private boolean opened = false;
    private boolean decoding = false;
    /**
     * When the callback reports length -3, this is set from codeType, and a value above 1 makes b
     * release and reopen the reader.
     */
    private static int decodeCount = 0;
    /**
     * This is assigned only here, so both mode checks are false and b stops the decode after each
     * successful read.
     */
    private int scanMode = 0;
    // Pending action: 0=idle, 6 is set when a scan is requested while not idle
    private int pendingAction = 0;
    private BarCodeReader barCodeReader;
    private ScanStrategy scanCallback;
    private ScanDevice.ResultListener listener;
    /**
     * Counts started decodes and is reset to 0 whenever an exception forces a release and reopen.
     */
    private long scanCount = 0;

    // Encoding setting: 0=platform default, 1=GBK
    private int encoding = 0;

    /**
     * Watchdog that fires 10 s after startScan sets pendingAction to 1. b normally clears the
     * action and removes the message, so this acts only when no result has arrived. In that case
     * it drops the reader and reopens it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int currentState = IdScannerUtil6.this.pendingAction;
            if (currentState != 0) {
                Log.d("012", "already error");
                IdScannerUtil6.this.pendingAction = 0;
                IdScannerUtil6.this.opened = false;
                IdScannerUtil6.this.decoding = false;
                if (IdScannerUtil6.this.barCodeReader != null) {
                    IdScannerUtil6.this.barCodeReader.p();
                    IdScannerUtil6.this.barCodeReader = null;
                }
                Log.d("012", "already ddddddd");
                IdScannerUtil6.this.open();
            }
        }
    };

    // Constructor
    public IdScannerUtil6(Context context) {
    }

    static {
        // A missing library is only logged, so the class still loads.
        try {
            System.loadLibrary("IAL");
            System.loadLibrary("SDL");
            System.loadLibrary("barcodereader");
        } catch (UnsatisfiedLinkError e) {
            Log.d("012", "WARNING: Could not loadLibrary");
        }
    }

    /**
     * Decode bytes to string based on encoding setting
     */
    private String decodeBytes(byte[] data) {
        // With encoding at 0 the platform default charset is used; unknown values fall back to it,
        // and so does GBK when the runtime lacks that charset.
        if (encoding == 0) {
            return new String(data);
        } else if (encoding == 1) {
            try {
                return new String(data, "GBK");
            } catch (UnsupportedEncodingException e) {
                return new String(data);
            }
        }
        return new String(data);
    }

    private boolean isAutoAimMode() {
        return scanMode == 9;
    }

    private boolean isHandsFreeMode() {
        return scanMode == 7;
    }

    /**
     * pendingAction is cleared before acting, so when release is reached from case 1 or 2 and
     * calls back into this method, it finds 0 and does nothing. The old code is returned, except 4
     * and unknown codes, which are returned as 0.
     */
    private int handlePendingAction() {
        int oldState = this.pendingAction;
        this.pendingAction = 0;

        switch (oldState) {
            case 0:
                break;
            case 1:
            case 2:
                try {
                    decodeCount = 0;
                    barCodeReader.stopDecode();
                    Log.d("012", "stopDecode");
                    break;
                } catch (Exception e) {
                    Log.d("012", "excp:" + e);
                    scanCount = 0;
                    release();
                    open();
                    break;
                }
            case 3:
                barCodeReader.stopPreview();
                barCodeReader.v(null);
                break;
            case 4:
                oldState = 0;
                break;
            case 5:
                barCodeReader.stopPreview();
                break;
            default:
                oldState = 0;
                break;
        }
        return oldState;
    }

    /**
     * Callback from BarCodeReader when decoding completes
     *
     * @param codeType Code type
     * @param length Data length (bytes), or a status when not positive
     * @param data Data
     * @param reader BarCodeReader object
     */
    @Override
    public void b(int codeType, int length, byte[] data, BarCodeReader reader) {
        byte[] decodeBuffer = null;

        // With length -3, codeType carries a count instead of a data type. Because the status
        // branch below resets decodeCount to 0, that count only affects this call's reopen check.
        if (length == -3) {
            decodeCount = codeType;
        }

        Log.d("012", "decCount:" + decodeCount);
        if (decodeCount > 1) {
            Log.d("012", "decCount>1");
            release();
            open();
            scanCount = 0;
        }

        // Clearing code 1 here keeps the watchdog from resetting the reader for this scan.
        if (decodeCount <= 1 && this.pendingAction == 1) {
            this.pendingAction = 0;
        }

        if (scanCallback != null) {
            scanCallback.pauseScan();
        }
        
        // Cancel (-1), timeout (0) and any other non-positive status all end decoding and reset
        // the counter; they differ only in what is logged.
        if (length <= 0) {
            switch (length) {
                case -1:
                    Log.d("012", "decode cancelled");
                    decoding = false;
                    decodeCount = 0;
                    break;
                case 0:
                    Log.d("012", "decode timed out");
                    decoding = false;
                    decodeCount = 0;
                    break;
                default:
                    decoding = false;
                    decodeCount = 0;
            }
        } else {
            if (!isHandsFreeMode() && !isAutoAimMode()) {
                barCodeReader.stopDecode();
            }
            // Type 105 passes the whole array and type 153 is split into segments. Any other type
            // is cut to the reported length, so length 5 in a 64-byte array yields 5 bytes.
            if (codeType != 153) {
                if (codeType == 105) {
                    decoding = false;
                    if (listener != null) {
                        listener.onData(decodeBytes(data));
                    }
                    decoding = false;
                } else {
                    decodeBuffer = new byte[length];
                    System.arraycopy(data, 0, decodeBuffer, 0, length);
                    decoding = false;
                    if (listener != null) {
                        listener.onData(decodeBytes(decodeBuffer));
                    }
                }
            } else {
                // Concatenate the segments; each segment's length sits two bytes after the previous end
                int reportedCount = data.length > 0 ? data[0] : 0;
                // Byte 1 gives the number of segments. For example, 12 bytes with data[1]=2,
                // data[4]=3 and data[10]=1 copy bytes 5 to 7 and then byte 11, giving 4 output
                // bytes.
                int idx = 0;
                int outputIdx = 0;
                int inputIdx = 2;
                byte subCode = data.length > 1 ? data[1] : 0;
                byte tempLength = 0;
                decodeBuffer = new byte[data.length];

                while (idx < subCode) {
                    inputIdx++;
                    ++inputIdx;
                    if (inputIdx >= data.length) {
                        break;
                    }
                    tempLength = data[inputIdx];
                    ++inputIdx;
                    // A negative or overrunning length stops the loop, so a short array yields
                    // only the segments read so far.
                    if (tempLength < 0 || tempLength > data.length - inputIdx
                            || tempLength > decodeBuffer.length - outputIdx) {
                        break;
                    }
                    System.arraycopy(data, inputIdx, decodeBuffer, outputIdx, tempLength);
                    outputIdx += tempLength;
                    inputIdx += tempLength;
                    ++idx;
                }
                if (outputIdx < decodeBuffer.length) {
                    decodeBuffer[outputIdx] = 0;
                }

                decoding = false;
                if (listener != null) {
                    // Only the joined segments are text; the rest of the buffer is unused.
                    listener.onData(decodeBytes(Arrays.copyOf(decodeBuffer, outputIdx)));
                }
            }
        }

        // This gives continuous scanning: while scanning is enabled, ScanConfig is not ready and
        // the reader is open, the callback thread sleeps scanInterval and then asks the strategy
        // for the next scan.
        if (ScanConfig.scanEnabled && !ScanConfig.isReady() && IdScannerUtil6.this.opened) {
            try {
                Thread.sleep(ScanConfig.scanInterval);
            } catch (InterruptedException e) {}
            if (scanCallback != null) {
                scanCallback.startScan();
            }
        }

        // Cancels the watchdog so that a decode that has finished does not trigger a reset.
        messageHandler.removeMessages(0);
    }

    /**
     * Callback for preview frame
     */
    @Override
    public void c(int format, int width, int height, byte[] data, BarCodeReader reader) {
        BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Callback for reader events
     */
    @Override
    public void d(int event, int info, byte[] data, BarCodeReader reader) {
        // No-op
    }

    /**
     * Release scanner resources
     */
    public boolean release() {
        // Settles any pending action first, which stops a running decode or preview before the
        // reader is dropped.
        this.handlePendingAction();
        Log.d("012", "close");

        opened = false;
        decoding = false;

        if (barCodeReader != null) {
            barCodeReader.p();
            barCodeReader = null;
        }

        return true;
    }

    /**
     * Set scanner parameter
     * @param param Parameter ID
     * @param value Parameter value
     * @return the reader's result, or -1 on failure
     */
    public int setParameter(int param, int value) {
        // Only NumberFormatException becomes -1. Other exceptions reach the caller, and in open
        // they lead to release.
        try {
            return barCodeReader.r(param, value);
        } catch (NumberFormatException e) {
            Log.d("012", "set param Exception:" + e);
            return -1;
        }
    }

    /**
     * Open scanner
     * @return true if successfully opened or already open
     */
    public boolean open() {
        if (opened) {
            Log.d("012", "already opened");
            return opened;
        }

        // The flag is set before the reader is obtained, so each failure path has to clear it: a
        // null reader clears it directly, and an exception clears it through release.
        opened = true;

        try {
            barCodeReader = BarCodeReader.l();
            if (barCodeReader == null) {
                Log.d("012", "open failed");
                this.opened = false;
                return false;
            }
            // Registration comes before the two parameter writes, and those writes need
            // barCodeReader to be assigned already.
            barCodeReader.q(this);
            setParameter(765, 0);
            setParameter(905, 1);
        } catch (Exception e) {
            Log.d("012", "open excp:" + e);
            release();
        }

        return opened;
    }
    
    /**
     * Set scan callback
     */
    public void setScanCallback(ScanStrategy callback) {
        this.scanCallback = callback;
    }

    /**
     * Set result listener
     */
    public void setListener(ScanDevice.ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Start scanning
     */
    public void startScan() {
        if (!opened) {
            Log.d("012", "scan not opened");
            return;
        }

        // A start requested while an action is pending is stored as code 6 instead of run.
        // stopScan then ignores calls until release or the watchdog clears the code.
        if (pendingAction != 0) {
            Log.d("012", "state not STATE_IDLE");
            pendingAction = 6;
            return;
        }

        // A second start while decoding only stops the current decode, so the caller has to start
        // again.
        if (decoding) {
            this.stopScan();
            Log.d("012", "decoding, please wait");
            return;
        }

        try {
            Log.d("012", "startDecode");
            // The watchdog is armed before startDecode. It acts only if pendingAction is still
            // nonzero after 10000 ms.
            messageHandler.sendEmptyMessageDelayed(0, 10000L);
            pendingAction = 1;
            decoding = true;
            decodeCount = 0;
            scanCount++;
            barCodeReader.startDecode();
        } catch (Exception e) {
            Log.d("012", "excp:" + e);
            scanCount = 0;
            release();
            open();
        }
    }

    /**
     * Stop scanning
     */
    public void stopScan() {
        Log.d("012", "stopDecode");

        if (!opened) {
            Log.d("012", "scan not open ");
            return;
        }

        if (pendingAction == 6) {
            return;
        }

        if (!decoding) {
            Log.d("012", "not Decoding");
            return;
        }

        // When pendingAction is 1 or 2 this stops the decode through handlePendingAction; when it
        // is 0, only the decoding flag is cleared.
        this.handlePendingAction();
        decoding = false;
        opened = true;
    }
}
