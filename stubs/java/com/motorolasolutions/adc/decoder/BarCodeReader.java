/*
 * STAND-IN: the Motorola camera-scanner decoder (vendor device SDK with a native library, not to be
 * had here), under the short member names the project calls. It keeps the reader's parameters,
 * callbacks and preview/decode state; a run plays the scan engine by calling the registered
 * callbacks as the engine would.
 */
package com.motorolasolutions.adc.decoder;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BarCodeReader {

    /** Decode callbacks: a decode finished (b), an engine event (d). */
    public interface b_2 {
        void b(int symbology, int length, byte[] data, BarCodeReader reader);

        void d(int event, int info, byte[] data, BarCodeReader reader);
    }

    /** Preview frame callback. */
    public interface f {
        void a(byte[] data, BarCodeReader reader);
    }

    /** Video frame callback. */
    public interface g {
        void e(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    /** Picture callback. */
    public interface h {
        void c(int format, int width, int height, byte[] data, BarCodeReader reader);
    }

    private final Map<Integer, Integer> parameters = new HashMap<>();
    private b_2 decodeCallback;
    private f previewCallback;
    private SurfaceHolder display;
    private boolean previewing;
    private boolean decoding;
    private boolean released;
    private byte[] lastImage;

    /** Opens the reader (default camera). */
    public static BarCodeReader l() {
        return new BarCodeReader();
    }

    /** Opens the reader of the given camera. */
    public static BarCodeReader m(int cameraId) {
        return new BarCodeReader();
    }

    /** Opens the reader of the given camera for the given context. */
    public static BarCodeReader n(int cameraId, Context context) {
        return new BarCodeReader();
    }

    /** Opens the reader for the given context. */
    public static BarCodeReader o(Context context) {
        return new BarCodeReader();
    }

    /** Releases the reader. */
    public void p() {
        released = true;
        decoding = false;
        previewing = false;
    }

    /** Sets the decode callback. */
    public void q(b_2 callback) {
        decodeCallback = callback;
    }

    /** Sets a parameter; -1 when the reader is released. */
    public int r(int id, int value) {
        if (released) {
            return -1;
        }
        parameters.put(id, value);
        return 0;
    }

    /** Sets the preview display. */
    public void s(SurfaceHolder holder) throws IOException {
        display = holder;
    }

    /** Sets the preview callback. */
    public void t(f callback) {
        previewCallback = callback;
    }

    /** Starts the preview. */
    public void u() {
        previewing = !released;
    }

    /** Sets the one-shot preview callback. */
    public void v(f callback) {
        previewCallback = callback;
    }

    public void stopPreview() {
        previewing = false;
    }

    public int startDecode() {
        decoding = !released;
        return decoding ? 0 : -1;
    }

    public int startHandsFreeDecode(int mode) {
        return startDecode();
    }

    public void stopDecode() {
        decoding = false;
    }

    public byte[] getLastDecImage() {
        return lastImage;
    }
}
