/*
 * Wraps one SharedPreferences file with a single shared editor, and each put is followed by
 * commit(), which writes synchronously, so the value is visible to the next get.
 */
package com.evrovel.hardware.scanner.kuaiShou.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.honeywell.license.ActivationResult;

public class PrefsStore {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private static PrefsStore instance;

	@SuppressLint("WrongConstant")
	public PrefsStore(Context context,String name) {
		prefs = context.getSharedPreferences(name,
				Context.MODE_APPEND);
		editor = prefs.edit();
	}
	
	/**
	 * Lazily creates one instance and returns it unchanged on later calls, so their context and
	 * name are ignored and every caller shares the file named on the first call.
	 */
	public static PrefsStore getInstance(Context context,String name){
		if(instance == null){
			instance = new PrefsStore(context,name);
		}
		return instance;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
			return prefs.getBoolean(key, defaultValue);
	}


	public void saveActivationResult(String key, ActivationResult result) {
		// Stored as text via String.valueOf, so a null result is saved as the string "null".
		editor.putString(key, String.valueOf(result));
		editor.commit();
	}
	
	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
}
