/*
 * Base of the core chain: it holds the context, the config and this app's PackageInfo (read once
 * in the constructor), plus a listener list that subclasses share. Subclasses report an event by
 * wrapping one listener call in an Event and passing it to notifyListeners, which runs it for each
 * listener on the main thread.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brivitro.version.manager.OnVersionUpdateListener;
import com.brivitro.version.manager.VersionManagerConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 
 * 
 * description 核心基类：配置、应用信息、监听
 * 
 */
public abstract class AbsCore {

	private static final String TAG = "VersionManager";

	public Context mContext;

	public VersionManagerConfig mConfig;

	protected PackageInfo mPackageInfo;

	/**
	 * The list is copy-on-write, so a listener that removes itself during dispatch does not break
	 * the loop; the loop walks the list as it stood when the loop started.
	 */
	protected final List<OnVersionUpdateListener> mListeners = new CopyOnWriteArrayList<>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public AbsCore(Context context, VersionManagerConfig mConfig) {
		this.mContext = context;
		this.mConfig = mConfig;
		try {
			// This reads the app's own package, so a NameNotFoundException is rethrown unchecked
			// and construction fails.
			this.mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public abstract void download();

	public abstract void install();

	public abstract void deleteInstallPackage();

	protected void print(String msg) {
		Log.d(TAG, msg);
	}

	protected interface Event {
		void send(OnVersionUpdateListener listener);
	}

	// 在主线程通知所有监听
	protected void notifyListeners(final Event event) {
		// The dispatch is always posted, even from the main thread, so listeners run later and see
		// the listener list as it is when the runnable runs.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				for (OnVersionUpdateListener listener : mListeners) {
					event.send(listener);
				}
			}
		});
	}
}
