/*
 * Gives one shared entry point for the update flow: init validates the config and builds a
 * VersionManagerCore, and each later call is passed to it. The locals typed CheckUpdateCore,
 * DownloadCore, InstallCore and AbsCore show that VersionManagerCore can be used as each of these.
 * Before init the action methods do nothing and getDownloadPath returns null; the listener methods
 * need init first.
 */
package com.brivitro.version.manager;

import android.content.Context;
import android.text.TextUtils;

import com.brivitro.version.manager.core.AbsCore;
import com.brivitro.version.manager.core.CheckUpdateCore;
import com.brivitro.version.manager.core.DownloadCore;
import com.brivitro.version.manager.core.InstallCore;

public class VersionManager {
    private static VersionManager mInstance = null;
    private VersionManagerCore mManager;
    private VersionManagerConfig mConfig;


    /**
     * Locks on the class for every call, so concurrent first calls create only one instance.
     */
    public static VersionManager getInstance() {
        synchronized (VersionManager.class) {
            if (mInstance == null) {
                mInstance = new VersionManager();
            }
        }
        return mInstance;
    }

    /**
     * The config is stored before it is checked, so a failing call still replaces the earlier
     * config while the earlier core stays; an empty app key or APK save path throws
     * IllegalArgumentException.
     */
    public void init(Context context, VersionManagerConfig managerConfig) {
        this.mConfig = managerConfig;
        if (TextUtils.isEmpty(mConfig.getAppKey())) {
            throw new IllegalArgumentException("请设置AppKey.");
        }
        if (TextUtils.isEmpty(mConfig.getApkFileSavePath())) {
            throw new IllegalArgumentException("请设置APK文件保存地址.");
        }
        mManager = new VersionManagerCore(context, mConfig);
    }

    protected AbsCore getManager() {
        return mManager;
    }

    /**
     * Unlike the other forwarding methods this has no null check, so init must have run first.
     */
    public void addOnVersionUpdateListener(OnVersionUpdateListener listener) {
        mManager.addOnVersionUpdateListener(listener);
    }

    public void removeOnVersionUpdateListener(OnVersionUpdateListener listener) {
        mManager.removeOnVersionUpdateListener(listener);
    }

    public void checkVersion() {
        CheckUpdateCore manager = mManager;
        if (manager == null) return;
        manager.checkVersion();
    }

    public void download() {
        DownloadCore manager = mManager;
        if (manager == null) return;
        manager.download();
    }

    public void install() {
        InstallCore manager = mManager;
        if (manager == null) return;
        manager.install();
    }

    public void cancelDownload() {
        DownloadCore manager = mManager;
        if (manager == null) return;
        manager.cancelDownload();
    }

    public void deleteInstallPackage() {
        AbsCore manager = mManager;
        if (manager == null) return;
        manager.deleteInstallPackage();
    }

    public String getDownloadPath() {
        DownloadCore manager = mManager;
        if (manager == null) return null;
        return manager.getDownloadPath();
    }

}
