/*
 * Holds helpers that test whether a user value appears in a comma-separated gray-release list.
 */
package com.brivitro.version.manager.strategy;

/**
 * 
 * 
 * description 更新策略
 * 
 */
public class UpdateStrategyFactory {

	private static final String TAG = "UpdateStrategyFactory";

	private static boolean ifGrayContentEquals(String grayContent, String user) {
		// Substring test, not equality: item "12345" matches user "234".
		return grayContent.contains(user);
	}

	private static boolean ifGrayInfoEquals(String grayInfo, String user) {
		if (grayInfo == null) {
			return false;
		}
		if (user == null) {
			return false;
		}
		// Each comma-separated item is tested in turn; a list without commas is tested as one
		// item.
		if (grayInfo.contains(",")) {
			String[] info = grayInfo.split(",");
			for (String item : info) {
				if (ifGrayContentEquals(item, user)) {
					return true;
				}
			}
			return false;
		} else {
			return ifGrayContentEquals(grayInfo, user);
		}
	}
}
