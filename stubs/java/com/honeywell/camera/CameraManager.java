/*
 * STAND-IN: the camera holder of the Honeywell software decoder (vendor SDK, not to be had here). It
 * opens the handset's camera through the framework.
 */
package com.honeywell.camera;

import android.content.Context;
import android.hardware.Camera;

public class CameraManager {
    private static CameraManager instance;
    private Camera camera;

    public static synchronized CameraManager getInstance(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void reopenCamera() {
        if (camera != null) {
            camera.release();
        }
        camera = Camera.open();
    }

    public Camera getCamera() {
        return camera;
    }
}
