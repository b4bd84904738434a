/*
 * Downloads the update found by the check through a Download strategy chosen once from the config,
 * and relays progress, finish and failure to listeners. The save path comes from the config and a
 * version code. The code of a finished download is saved in preferences, so that
 * deleteInstallPackage and a later checkVersion can find the file and remove it.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.text.TextUtils;

import com.brivitro.version.manager.OnVersionUpdateListener;
import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.download.CustomDownload;
import com.brivitro.version.manager.download.Download;
import com.brivitro.version.manager.download.SystemDownload;
import com.brivitro.version.manager.preferences.CheckUpdatePreferences;

import java.io.File;

/**
 * 
 * 
 * description 下载核心：用自定义下载或系统下载管理器下载新版本
 * 
 */
public abstract class DownloadCore extends CheckUpdateCore {

	protected String mDownloadPath;

	private Download mDownload;

	public DownloadCore(Context context, VersionManagerConfig mConfig) {
		super(context, mConfig);
		// Chosen once here; later changes to isUseSystemDownload have no effect on this core.
		mDownload = mConfig.isUseSystemDownload() ? new SystemDownload(this) : new CustomDownload(this);
	}

	// 安装包路径
	private String getApkPath(int versionCode) {
		// Save path "/sdcard/app" with an empty file name and versionCode 15 gives
		// "/sdcard/app/15.apk"; file name "demo" gives "/sdcard/app/demo.apk" for every version.
		return mConfig.getApkFileSavePath() + "/"
				+ (TextUtils.isEmpty(mConfig.getApkFileName()) ? String.valueOf(versionCode) : mConfig.getApkFileName())
				+ ".apk";
	}

	@Override
	public void download() {
		// Does nothing until a check has found an update.
		if (mUpdateInfo == null) {
			return;
		}
		mDownloadPath = getApkPath(mUpdateInfo.getVersionCode());
		print("开始下载：" + mUpdateInfo.getDownloadUrl());
		mDownload.download(mUpdateInfo.getDownloadUrl(), mUpdateInfo.getVersionCode(), mDownloadPath);
	}

	public void cancelDownload() {
		mDownload.cancel();
	}

	public String getDownloadPath() {
		return mDownloadPath;
	}

	public void updateDownloadProgress(final long total, final long current, final long progress) {
		notifyListeners(new Event() {
			@Override
			public void send(OnVersionUpdateListener listener) {
				listener.onDownloadProgress(total, current, progress);
			}
		});
	}

	public void downloadFinish() {
		// 记下已下载的版本，装上后删除安装包
		CheckUpdatePreferences.saveVersionCode(mContext, mUpdateInfo.getVersionCode());
		notifyListeners(new Event() {
			@Override
			public void send(OnVersionUpdateListener listener) {
				listener.onDownloadFinish();
			}
		});
	}

	public void downloadFail(final Exception e) {
		notifyListeners(new Event() {
			@Override
			public void send(OnVersionUpdateListener listener) {
				listener.onDownloadFail(e);
			}
		});
	}

	// 删除已下载的安装包
	@Override
	public void deleteInstallPackage() {
		// The path is rebuilt from the saved code, not from mDownloadPath, so this works after a
		// restart, as long as the save path and file name in the config are unchanged.
		int versionCode = CheckUpdatePreferences.getVersionCode(mContext);
		if (versionCode == 0) {
			return;
		}
		File file = new File(getApkPath(versionCode));
		if (file.exists()) {
			file.delete();
		}
		// Reset even when the file is already gone, so the next check does not try again.
		CheckUpdatePreferences.saveVersionCode(mContext, 0);
	}
}
