/*
 * Hands the download to Android's DownloadManager and polls its status once a second on a Handler,
 * turning bytes so far into a percentage for the owning DownloadCore. Polling stops once
 * mDownloadFinish is set, either at 100 percent (downloadFinish) or on failure (downloadFail).
 * cancel removes the enqueued request by its id.
 */
package com.brivitro.version.manager.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brivitro.version.manager.core.DownloadCore;

import java.io.File;

/**
 * 系统下载管理器
 * 
 *
 */
public class SystemDownload implements Download {

	private static final String TAG = "SystemDownload";

	private DownloadCore mBase;

	/**
	 * Set once the download has finished or failed. The polling Runnable checks it to stop
	 * rescheduling, and the status check uses it to report failure only once.
	 */
	private boolean mDownloadFinish;

	private long mDownloadId;

	/**
	 * Last percentage reported, so updateDownloadProgress fires only when the whole-number percent
	 * changes.
	 */
	private int mDownloadProgress = 0;

	private DownloadManager mDownloadManager;

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds this object; message 1 triggers one status query.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				DownloadManager.Query downloadQuery = new DownloadManager.Query();
				downloadQuery.setFilterById(mDownloadId);
				Cursor cursor = mDownloadManager.query(downloadQuery);
				if (cursor.moveToFirst()) {
					int downloadStatus = cursor
							.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
					String filename = cursor
							.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION));
					long progress = cursor
							.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
					long totalProgress = cursor
							.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
					// Example: 512 of 2048 bytes gives 0.25, times 100, so 25 percent, truncated
					// to an int.
					int downloadPercent = (int) (((float) progress * 1.0d / (float) totalProgress) * 100);
					if (downloadStatus == DownloadManager.STATUS_FAILED && !mDownloadFinish) {
						// A failed download is reported once, and the polling stops.
						mDownloadFinish = true;
						mBase.downloadFail(new Exception("下载失败"));
					}
					if (mDownloadProgress != downloadPercent) {
						mDownloadProgress = downloadPercent;
						Log.d(TAG, "下载进度:" + mDownloadProgress + "  desc = " + filename);
						mBase.updateDownloadProgress(totalProgress, progress, downloadPercent);
						// Completion is judged by reaching 100 percent, not by a success status.
						if (mDownloadProgress == 100) {
							mDownloadFinish = true;
							mBase.downloadFinish();
						}
					}
				}
				cursor.close();
			}
			return false;
		}
	});

	public SystemDownload(DownloadCore mBase) {
		this.mBase = mBase;
		this.mDownloadManager = (DownloadManager) mBase.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	@Override
	public void download(String subPath, int versionCode, String saveFileName) {

		// When download runs on the Handler's thread, the first poll runs only after this method
		// returns, so enqueue below has already set mDownloadId.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
				if (!mDownloadFinish) {
					mHandler.postDelayed(this, 1000);
				}
			}
		});
		Uri uri = Uri.parse(subPath);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		Uri fromFile = Uri.fromFile(new File(saveFileName));
		// The file is written straight to saveFileName, with no temporary name.
		request.setDestinationUri(fromFile);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setVisibleInDownloadsUi(true);
		request.setTitle(mBase.mConfig.getDownloadManagerTitle());
		mDownloadId = mDownloadManager.enqueue(request);
	}

	@Override
	public void cancel() {
		mDownloadManager.remove(mDownloadId);
	}
}
