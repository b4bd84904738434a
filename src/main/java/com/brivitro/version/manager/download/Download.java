/*
 * A download strategy: start fetching one file to a save path for a version code, or cancel it.
 */
package com.brivitro.version.manager.download;

/**
 * 
 * 
 * description 下载方式
 * 
 */
public interface Download {

	void download(String subPath, int versionCode, String saveFileName);

	void cancel();
}
