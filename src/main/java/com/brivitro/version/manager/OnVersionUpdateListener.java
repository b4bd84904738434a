/*
 * Callbacks for two stages. A version check ends in update, no update or failure; a download
 * reports progress, then finish or failure.
 */
package com.brivitro.version.manager;

import com.brivitro.version.manager.model.UpdateInfo;

/**
 * 
 * 
 * description 版本检查、下载的回调（在主线程）
 * 
 */
public interface OnVersionUpdateListener {

	void onVersionUpdate(UpdateInfo updateInfo);

	void onVersionNotUpdate();

	void onVersionUpdateFail(Exception e);

	void onDownloadProgress(long total, long current, long progress);

	void onDownloadFinish();

	void onDownloadFail(Exception e);
}
