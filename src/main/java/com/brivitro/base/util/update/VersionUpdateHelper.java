/*
 * Lazily created singleton that links a fragment to VersionManager. registerListener wraps the
 * fragment in an UpdateListener and adds it, unregisterListener removes it, and checkVersion asks
 * VersionManager to check.
 */
package com.brivitro.base.util.update;

import android.util.Log;

import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.version.manager.OnVersionUpdateListener;
import com.brivitro.version.manager.VersionManager;

public class VersionUpdateHelper {

    private static VersionUpdateHelper instance;
    /**
     * Holds only the listener from the latest registerListener call, which is the one
     * unregisterListener removes.
     */
    private UpdateListener listener;

    VersionUpdateHelper() {}

    public static VersionUpdateHelper getInstance() {
        // Locking on the class makes concurrent first calls create a single instance.
        synchronized (VersionUpdateHelper.class) {
            if (instance == null) {
                instance = new VersionUpdateHelper();
            }
        }


        return instance;
    }

    public void checkVersion() {
        // Logs the calling thread's name at error level before starting the check.
        Log.e("VersionUpdate", "Thread name = " + Thread.currentThread().getName());
        VersionManager.getInstance().checkVersion();
    }

    public void unregisterListener() {
        if (listener != null) {
            removeListener(listener);
        }
    }

    public void registerListener(BaseFragment fragment) {
        listener = new UpdateListener(fragment);
        addListener(listener);
    }

    private void addListener(OnVersionUpdateListener listener) {
        VersionManager.getInstance().addOnVersionUpdateListener(listener);
    }

    private void removeListener(OnVersionUpdateListener listener) {
        VersionManager.getInstance().removeOnVersionUpdateListener(listener);
    }

}
