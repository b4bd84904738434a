/*
 * Keeps a version code in the private "VersionManager" SharedPreferences under "versionCode", with
 * a static in-memory copy shared by all callers.
 */
package com.brivitro.version.manager.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 
 * description：保存版本信息
 */
public class CheckUpdatePreferences {

	private static int mVersionCode;

	public static int getVersionCode(Context ctx) {
		// Zero means not loaded yet, so a stored value of 0 is re-read on every call.
		if (mVersionCode == 0) {
			mVersionCode = ctx.getSharedPreferences("VersionManager", Context.MODE_PRIVATE).getInt("versionCode", 0);
		}
		return mVersionCode;
	}

	public static void saveVersionCode(Context ctx, int versionCode) {
		mVersionCode = versionCode;
		SharedPreferences preferences = ctx.getSharedPreferences("VersionManager", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("versionCode", versionCode);
		// apply writes to disk in the background; the cached field is already updated, so reads
		// see the new value at once.
		editor.apply();
	}
}
