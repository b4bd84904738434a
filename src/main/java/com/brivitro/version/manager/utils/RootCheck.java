/*
 * Reports root when a file named su exists in any of a fixed set of binary directories, stopping
 * at the first match; each entry ends in "/" because "su" is appended directly.
 */
package com.brivitro.version.manager.utils;

import java.io.File;

/**
 * 
 * 
 * description 判断设备是否 root
 * 
 */
public class RootCheck {

	private static final String[] SU_DIRS = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/vendor/bin/",
			"/su/bin/" };

	public static boolean isRoot() {
		for (String dir : SU_DIRS) {
			if (new File(dir + "su").exists()) {
				return true;
			}
		}
		return false;
	}
}
