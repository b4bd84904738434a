/*
 * STAND-IN: the Honeywell software decoder (vendor SDK, not to be had here). It is licensed, and
 * ActivationManager never grants a licence here, so getInstance always refuses.
 */
package com.honeywell.barcode;

import android.content.Context;

import com.honeywell.plugins.decode.DecodeResultListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * getInstance throws on every call and the constructor is private, so no instance is ever built,
 * and the setters only store their arguments.
 */
public class HSMDecoder {
    private final Set<Integer> symbologies = new HashSet<>();
    private final List<DecodeResultListener> listeners = new ArrayList<>();
    private ActiveCamera camera = ActiveCamera.REAR_FACING;
    private boolean aimer;
    private boolean sound;
    private String overlayText;
    private int overlayTextColor;

    private HSMDecoder() {
    }

    public static HSMDecoder getInstance(Context context) {
        throw new IllegalStateException("decoder licence not activated");
    }

    public void enableAimer(boolean enable) {
        aimer = enable;
    }

    public void enableSound(boolean enable) {
        sound = enable;
    }

    public void setOverlayText(String text) {
        overlayText = text;
    }

    public void setOverlayTextColor(int color) {
        overlayTextColor = color;
    }

    public void addResultListener(DecodeResultListener listener) {
        listeners.add(listener);
    }

    public void setActiveCamera(ActiveCamera camera) {
        this.camera = camera;
    }

    public void enableSymbology(int symbology) {
        symbologies.add(symbology);
    }

    public void disableSymbology(int symbology) {
        symbologies.remove(symbology);
    }
}
