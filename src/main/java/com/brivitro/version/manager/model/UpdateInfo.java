/*
 * Holds the server's description of a newer version: its code, name, content text and download
 * URL. The fields are set once in the constructor and have no setters.
 */
package com.brivitro.version.manager.model;

/**
 * 
 * 
 * description 新版本信息
 * 
 */
public class UpdateInfo {

	private int versionCode;
	private String versionName;
	private String content;
	private String downloadUrl;

	public UpdateInfo(int versionCode, String versionName, String content, String downloadUrl) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.content = content;
		this.downloadUrl = downloadUrl;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getContent() {
		return content;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
