/*
 * Drives a barcode reader through the BarCodeReader native library and delivers decoded text,
 * sometimes with a captured image, to a BitmapResultListener. open() creates the reader and
 * registers this object for its callbacks, and startDecode() begins a read. The callback b() turns
 * the returned bytes into a string and passes it on. While ScanConfig.scanEnabled holds and the
 * device is open, it then sleeps for ScanConfig.scanInterval and starts the next read. Two fields
 * track progress: state records what the reader is doing so that resetState() can stop it, and
 * decoding blocks a new read until a result, a cancel or a timeout arrives.
 */
package com.evrovel.hardware.scanner.sb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import app.scanner.core.ExtendedScanDevice.BitmapResultListener;
import app.scanner.core.ScanConfig;
import app.scanner.core.ScanDevice;
import app.scanner.core.ScanStrategy;

import com.motorolasolutions.adc.decoder.BarCodeReader;

import image.decode.BitmapDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

@SuppressLint("NewApi")
public class MotoSE4500Device implements BarCodeReader.b_2 , BarCodeReader.h {
    // 状态空闲
    private static final int STATE_IDLE = 0;
    // 扫描中
    private static final int STATE_SCANNING = 1;

    static {
        // The native libraries are loaded from fixed system paths when the class loads; a failure
        // only logs a warning, so the class still loads without them.
        try {
            System.load("/system/lib/libIAL.so");
            System.load("/system/lib/libSDL.so");
            System.load("/system/lib/libbarcodereader.so");
        } catch (UnsatisfiedLinkError e) {
            Log.e("MotoSE4500Device", "WARNING: Could not loadLibrary");
        }
    }

    private ScanStrategy stateListener;
    /**
     * True from the start of open() until close() or a failed open. startDecode() and stopDecode()
     * do nothing while it is false, and the automatic restart in b() requires it.
     */
    private boolean opened = false;
    private BarCodeReader reader;
    /**
     * Set when a decode starts and cleared on a result, cancel or timeout, or on stopDecode() or
     * close(); while it is set, startDecode() refuses to start another read.
     */
    private boolean decoding = false;
    private BitmapResultListener resultListener;
    /**
     * Compared against 7 by isHandsFreeMode() and against 9 by isAutoAimMode().
     */
    private int scanMode = 0;
    /**
     * Holds STATE_IDLE or STATE_SCANNING here; resetState() also handles the values 2, 3 and 5.
     */
    private int state = 0;
    /**
     * A value of 0 decodes with the platform default charset and 1 with GBK; any other value falls
     * back to the default.
     */
    private int charsetMode = 0;
    private Context context;

    public MotoSE4500Device(Context context) {
        this.context = context;
        // Sends this broadcast as soon as the object is created, before any reader is opened.
        this.context.sendBroadcast(new Intent("com.android.scanservice.scan.off"));
    }

    /**
     * Turns raw decoded bytes into text and trims it. trim() also strips NUL padding, because it
     * removes every leading and trailing char at or below U+0020. If GBK is unavailable, the
     * default charset is used.
     */
    private String decodeBytes(byte[] bytes) {
        String result;
        if (charsetMode == 0) {
            result = new String(bytes);
        } else if (charsetMode == 1) {
            try {
                result = new String(bytes, "GBK");
            } catch (UnsupportedEncodingException e) {
                result = new String(bytes);
            }
        } else {
            result = new String(bytes);
        }
        result = result.trim();
        return result;
    }

    private boolean isAutoAimMode() {
        return scanMode == 9;
    }

    private boolean isHandsFreeMode() {
        return scanMode == 7;
    }

    /**
     * Sets state to idle first, then stops whatever the previous state had running: a decode for
     * states 1 and 2, and the preview for states 3 and 5, with state 3 also calling v(null) on the
     * reader. Returns the previous state, or 0 for any state it does not recognise, so the result
     * shows whether anything was stopped.
     */
    private int resetState() {
        int previousState;
        previousState = state;
        state = STATE_IDLE;
        switch (previousState) {
            case STATE_SCANNING:
            case 2:
                reader.stopDecode();
                break;
            case 3:
                reader.stopPreview();
                reader.v(null);
                break;
            case 5:
                reader.stopPreview();
                break;
            default:
                previousState = 0;
        }
        return previousState;
    }

    /**
     * Leaves the device closed whatever state it was in. Any running read is stopped, and the
     * reader is passed to p() and then dropped, so a later open() creates a fresh one. Always
     * returns true.
     */
    public boolean close() {
        resetState();
        opened = false;
        decoding = false;//如果关闭的时候，还在扫码，那就直接把结果不要了
        if (reader != null) {
            reader.p();
            reader = null;
        }
        return true;
    }

    /**
     * Decode callback from the reader. A positive length is a result. A length of -1 means the
     * decode was cancelled, and 0 means it timed out; both only clear decoding so that the next
     * startDecode() can run. Any other negative length is ignored.
     */
    @Override
    public void b(int symbology, int length, byte[] bytes, BarCodeReader barCodeReader) {
        // A result ends the scanning state, so startDecode() can pass its idle check the next time
        // it is called.
        if (state == STATE_SCANNING) {
            state = STATE_IDLE;
        }

        if (length > 0) {
            // The reader is left running in hands-free and auto-aim modes; in every other mode it
            // is stopped before the result is handled.
            if (isHandsFreeMode()||isAutoAimMode()) {
            }else {
                // not Mode 7 //not MODE 9
                reader.stopDecode();
            }

            // For symbology 0x69 the whole array is decoded and length is ignored.
            if (symbology == 0x69) {
                decoding = false;
                if (resultListener != null) {
                    // The image path is taken only when ScanConfig marks an external scanner that
                    // is ready. captureLastImage() writes the reader's last image to disk and
                    // reads it back before the text is delivered.
                    if (ScanConfig.isExtScanner && ScanConfig.isReady() && resultListener instanceof BitmapResultListener) {
                        Bitmap bitmap = captureLastImage();
                        this.resultListener.onBitmap(decodeBytes(bytes), bitmap);
                    } else {
                        resultListener.onData(decodeBytes(bytes));
                    }
                    // Continuous scanning: the callback thread sleeps for the configured interval
                    // and then starts the next read, and startDecode() checks opened again after
                    // the sleep.
                    if (ScanConfig.scanEnabled && opened) {
                        try {
                            Thread.sleep(ScanConfig.scanInterval);
                        } catch (InterruptedException e) {
                        }
                        startDecode();
                    }
                }
                return;
            } else if (symbology == 0x99) {
                // segmented data: after a 2-byte header, each segment has 2 skipped bytes, a length byte and the data
                byte firstByte = bytes.length > 0 ? bytes[0] : 0;
                // Example: for bytes {h, 2, x, x, 3, 'A', 'B', 'C', x, x, 1, 'D'}, the first
                // segment skips to index 4, reads length 3 and copies ABC. The second skips to
                // index 10, reads length 1 and copies D, which gives len 4 and the text ABCD. A
                // segment count of zero or below copies nothing.
                byte segmentCount = bytes.length > 1 ? bytes[1] : 0;
                // The output buffer is as long as the input, so the copied data fits and unused
                // tail bytes stay zero.
                byte[] newByteData = new byte[bytes.length];
                int pos = 2;
                int len = 0;
                for (int j = 0; j < segmentCount; j++) {
                    pos += 2;
                    if (pos >= bytes.length) {
                        break;
                    }
                    int segmentLength = bytes[(pos++)];
                    // segmentLength is a signed byte, so a segment length over 127 reads as negative and ends
                    // the loop. Truncated or oversized segments also stop it, keeping what was
                    // already copied.
                    if (segmentLength < 0 || segmentLength > bytes.length - pos || segmentLength > newByteData.length - len) {
                        break;
                    }
                    System.arraycopy(bytes, pos, newByteData, len, segmentLength);
                    len += segmentLength;
                    pos += segmentLength;
                }
                // Terminates the copied data with a zero byte when there is room; the array is
                // already zero-filled, and decodeBytes() trims the padding away.
                if (len < newByteData.length) {
                    newByteData[len] = 0;
                }

                decoding = false;
                if (resultListener != null) {
                    if (resultListener != null) {
                        if (ScanConfig.isExtScanner && ScanConfig.isReady() && this.resultListener instanceof BitmapResultListener) {
                            Bitmap bitmap = captureLastImage();
                            resultListener.onBitmap(decodeBytes(newByteData), bitmap);
                        } else {
                            resultListener.onData(decodeBytes(newByteData));
                        }
                    }
                    if (ScanConfig.scanEnabled && opened) {
                        try {
                            Thread.sleep(ScanConfig.scanInterval);
                        } catch (InterruptedException e) {
                        }
                        startDecode();
                    }
                }
                return;
            } else {
                // Copies only the first length bytes; length must not exceed the array size, or
                // arraycopy throws IndexOutOfBoundsException.
                byte[] newBytes = new byte[length];
                System.arraycopy(bytes, 0, newBytes, 0, length);
                decoding = false;
                if (resultListener != null) {
                    if (null != resultListener) {
                        if (ScanConfig.isExtScanner && ScanConfig.isReady() && resultListener instanceof BitmapResultListener) {
                            Bitmap bitmap = captureLastImage();
                            resultListener.onBitmap(decodeBytes(newBytes), bitmap);
                        } else {
                            this.resultListener.onData(decodeBytes(newBytes));
                        }
                    }
                    if (ScanConfig.scanEnabled && this.opened) {
                        try {
                            Thread.sleep(ScanConfig.scanInterval);
                        } catch (InterruptedException e) {
                        }
                        startDecode();
                    }
                }
            }
        } else if (-1 == length) {
            Log.e("MotoSE4500Device", "decode cancelled");
            decoding = false;
        } else if (0 == length) {
            Log.e("MotoSE4500Device", "decode timed out");
            decoding = false;
        }
    }

    @Override
    public void c(int format, int width, int height, byte[] bytes, BarCodeReader barCodeReader) {
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void d(int event, int info, byte[] bytes, BarCodeReader barCodeReader) {
    }

    /**
     * Passes a parameter to the reader and returns its result, or -1 if a NumberFormatException is
     * thrown; the reader must already be open.
     */
    public int setParam(int paramId, int value) {
        try {
            return reader.r(paramId, value);
        } catch (NumberFormatException e) {
            Log.e("MotoSE4500Device", "set param Exception:" + e);
        }
        return -1;
    }

    /**
     * Pauses the strategy if one is set, writes the reader's last decoded image to temp2.jpg in
     * ScanConfig.TEMP_DIR, then decodes that file with BitmapDecoder.decodeFile, passing 200 and
     * 200.
     */
    public Bitmap captureLastImage() {

        if (this.stateListener != null) {
            this.stateListener.pauseScan();
        }

        saveLastImage();
        String path = ScanConfig.TEMP_DIR + "temp2.jpg";
        return BitmapDecoder.decodeFile(new File(path), 200, 200);
    }

    /**
     * Returns true if the device is already open. Otherwise opened is set before the reader is
     * created and goes back to false when creation returns null or throws, so the return value
     * reports whether a reader is now available.
     */
    public boolean open() {
        if (opened) {
            Log.e("MotoSE4500Device", "already opened");
            return opened;
        }
        opened = true;
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            // From Android 4.3 (API 18) the reader is created through n() with the context, and
            // older releases use m() without it; both are given the camera count.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                reader = BarCodeReader.n(numberOfCameras, context);
            } else {
                reader = BarCodeReader.m(numberOfCameras);
            }
            if (reader == null) {
                Log.e("MotoSE4500Device", "open failed");
                opened = false;
                return false;
            }
            // open successful
            reader.q(this);
            setParam(0x2fd, 0);
            setParam(0x389, 1);
       } catch (Exception e) {
            Log.e("MotoSE4500Device", "open excp:" + e);
            close();
         }
        return opened;
    }

    /**
     * Writes the bytes from getLastDecImage() to temp2.jpg, first creating ScanConfig.TEMP_DIR if
     * needed and overwriting any earlier file. Exceptions are printed rather than thrown.
     */
    public void saveLastImage() {
        try {
            byte[] image = reader.getLastDecImage();
            File dir = new File(ScanConfig.TEMP_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(ScanConfig.TEMP_DIR, "temp2.jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(image);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener must be a BitmapResultListener; any other ResultListener makes this cast throw
     * ClassCastException.
     */
    public void setResultListener(ScanDevice.ResultListener listener) {
        this.resultListener = ((BitmapResultListener) listener);
    }

    /**
     * Starts a read only when the device is open, idle and not already decoding; otherwise it logs
     * and returns. state and decoding are set before reader.startDecode() so that the callback
     * sees them.
     */
    public void startDecode() {
        if (!opened) {
            Log.d("MotoSE4500Device", "scan not opened");
            return;
        }
        if (state != STATE_IDLE) {
            Log.d("MotoSE4500Device", "state not STATE_IDLE");
            return;
        }

        if (decoding) {
            Log.d("MotoSE4500Device", "decoding, please wait");
            return;
        }

        try {
            Log.d("MotoSE4500Device", "startDecode");
            state = STATE_SCANNING;
            decoding = true;
            reader.startDecode();
        } catch (Exception e) {
            Log.e("MotoSE4500Device", "excp:" + e);
        }
    }

    /**
     * Cancels a running read. It acts only when the device is open and a decode is in progress; it
     * clears decoding, then resetState() stops the reader if it was scanning.
     */
    public void stopDecode() {
        Log.d("MotoSE4500Device", "stopDecode");
        if (!opened) {
            Log.d("MotoSE4500Device", "scan not open ");
            return;
        }

        if (!decoding) {
            Log.d("MotoSE4500Device", "not Decoding");
            return;
        }

        decoding = false;
        opened = true;
        resetState();
    }
}
