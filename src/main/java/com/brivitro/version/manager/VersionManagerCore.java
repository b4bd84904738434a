/*
 * Public entry point of the version manager: the constructor passes context and config up the core
 * chain, and listeners registered here receive the events the cores post.
 */
package com.brivitro.version.manager;

import android.content.Context;

import com.brivitro.version.manager.core.InstallCore;

/**
 * 
 * 
 * description 版本管理核心：检查更新、下载、安装
 * 
 */
public class VersionManagerCore extends InstallCore {

	public VersionManagerCore(Context context, VersionManagerConfig mConfig) {
		super(context, mConfig);
	}

	public void addOnVersionUpdateListener(OnVersionUpdateListener listener) {
		// Null and already-registered listeners are skipped, so each listener is called once per
		// event.
		if (listener != null && !mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void removeOnVersionUpdateListener(OnVersionUpdateListener listener) {
		mListeners.remove(listener);
	}
}
