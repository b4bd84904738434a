/*
 * Asks the version server whether a newer build exists and turns the reply into listener events.
 * checkVersion first removes a package that is already installed, then sends a GET for the check
 * URL. The reply's status and hasUpdate decide whether listeners hear fail, not-update or update.
 * An update is kept in mUpdateInfo for download(), which starts at once when auto download is
 * configured.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.net.Uri;

import com.brivitro.version.manager.HttpService;
import com.brivitro.version.manager.OnVersionUpdateListener;
import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.model.UpdateInfo;
import com.brivitro.version.manager.preferences.CheckUpdatePreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * description 检查更新核心：向版本服务器询问 appKey 的最新版本
 * 
 */
public abstract class CheckUpdateCore extends AbsCore {

	protected UpdateInfo mUpdateInfo;

	public CheckUpdateCore(Context context, VersionManagerConfig mConfig) {
		super(context, mConfig);
	}

	public void checkVersion() {
		// 已下载的版本已经装上了，删除安装包
		int downloadedCode = CheckUpdatePreferences.getVersionCode(mContext);
		// 0 means no package is recorded. A saved code at or below the installed one (for example
		// 12 saved, 12 installed) marks the package as already installed.
		if (mConfig.isInstallPackageAutoDelete() && downloadedCode != 0 && downloadedCode <= mPackageInfo.versionCode) {
			deleteInstallPackage();
		}
		// The path is appended with no separator, so the server URL must end in "/"; the appKey is
		// URL-encoded.
		String url = mConfig.getServerUrl() + "version/check?appKey=" + Uri.encode(mConfig.getAppKey())
				+ "&versionCode=" + mPackageInfo.versionCode;
		print("检查更新：" + url);
		HttpService.get(url, new HttpService.Callback() {
			@Override
			public void onSuccess(String data) {
				try {
					JSONObject json = new JSONObject(data);
					// optBoolean gives false for a missing key, so a reply without status counts
					// as a failure.
					if (!json.optBoolean("status")) {
						versionUpdateFail(new Exception(json.optString("message")));
					} else if (!json.optBoolean("hasUpdate")) {
						notifyListeners(new Event() {
							@Override
							public void send(OnVersionUpdateListener listener) {
								listener.onVersionNotUpdate();
							}
						});
					} else {
						// getInt and getString throw when versionCode, versionName or downloadUrl
						// is missing, and that surfaces as a failure; content is optional.
						final UpdateInfo info = new UpdateInfo(json.getInt("versionCode"), json.getString("versionName"),
								json.optString("content"), json.getString("downloadUrl"));
						mUpdateInfo = info;
						notifyListeners(new Event() {
							@Override
							public void send(OnVersionUpdateListener listener) {
								listener.onVersionUpdate(info);
							}
						});
						if (mConfig.isHasNeedAutoDownload()) {
							download();
						}
					}
				} catch (JSONException e) {
					versionUpdateFail(e);
				}
			}

			@Override
			public void onFail(Exception e) {
				versionUpdateFail(e);
			}
		});
	}

	private void versionUpdateFail(final Exception e) {
		notifyListeners(new Event() {
			@Override
			public void send(OnVersionUpdateListener listener) {
				listener.onVersionUpdateFail(e);
			}
		});
	}
}
