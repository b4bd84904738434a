/*
 * Downloads an APK through HttpService into a temporary file, and on success renames it to the
 * requested save path and reports to the owning DownloadCore. Progress, finish and failure
 * callbacks are all forwarded to mBase. Renaming happens before downloadFinish, so listeners see
 * the final file.
 */
package com.brivitro.version.manager.download;

import android.text.TextUtils;
import android.util.Log;

import com.brivitro.version.manager.HttpService;
import com.brivitro.version.manager.core.DownloadCore;

import java.io.File;

/**
 * 
 * 
 * description 自定义下载类 使用 {@link HttpService } 实现下载
 * 
 */
public class CustomDownload implements Download {

	private static final String TAG = "";

	private DownloadCore mBase;

	private String mDownloadTempPath;

	private String mDownloadPath;

	public CustomDownload(DownloadCore mBase) {
		this.mBase = mBase;
	}

	// 拼装临时文件名称
	private String getApkTempName(int versionCode) {
		// Uses the configured APK file name, or the version code when none is set, plus ".temp";
		// versionCode 12 with no name gives "12.temp".
		return (TextUtils.isEmpty(mBase.mConfig.getApkFileName()) ? String.valueOf(versionCode)
				: mBase.mConfig.getApkFileName()) + ".temp";
	}

	// 拼装临时文件路径
	private String getApkTempPath(int versionCode) {
		// Creates the configured save directory if it is missing, so the download can write into
		// it.
		File file = new File(mBase.mConfig.getApkFileSavePath());
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath() + "/" + getApkTempName(versionCode);
	}

	// 把下载成功的临时文件修改名称为用户想要的名称
	private void renameTempFile() {
		File file = new File(mDownloadTempPath);
		File saveFile = new File(mDownloadPath);
		// Only a temp file that exists is renamed; otherwise the target path is left untouched.
		if (file.exists()) {
			file.renameTo(saveFile);
		}
	}

	@Override
	public void download(String subPath, int versionCode, String saveFileName) {
		this.mDownloadTempPath = getApkTempPath(versionCode);
		this.mDownloadPath = saveFileName;
		Log.d(TAG, "下载缓存目录:" + mDownloadTempPath);
		Log.d(TAG, "下载目录:" + this.mDownloadPath);
		HttpService.download(subPath, mDownloadTempPath, new HttpService.DownloadCallback() {

			@Override
			public void onDownloadProgress(long fileSize, long currentSize, long progress) {
				mBase.updateDownloadProgress(fileSize, currentSize, progress);
			}

			@Override
			public void onDownloadFinish() {
				renameTempFile();
				mBase.downloadFinish();
			}

			@Override
			public void onDownloadFail(Exception e) {
				mBase.downloadFail(e);
			}
		});
	}

	@Override
	public void cancel() {
		// Sets a static flag on HttpService rather than anything held by this instance.
		HttpService.setCancelDownload(true);
	}
}
