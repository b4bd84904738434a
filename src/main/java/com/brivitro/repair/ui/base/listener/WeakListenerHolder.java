/*
 * Holds one listener through a WeakReference, so the holder does not keep it alive. getListener
 * returns null before setListener is called or once the listener is collected.
 */
package com.brivitro.repair.ui.base.listener;

import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;

public class WeakListenerHolder<V extends MessageListener> {
    private WeakReference listener;

    @UiThread
    public void setListener(V listener) {
        this.listener = new WeakReference<V>(listener);
    }

    @UiThread
    public V getListener() {
        return listener == null ? null : (V) listener.get();
    }
}
