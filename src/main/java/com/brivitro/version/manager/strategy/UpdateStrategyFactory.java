package com.brivitro.version.manager.strategy;

/**
 * 
 * 
 * description 更新策略
 * 
 */
public class UpdateStrategyFactory {

	private static final String TAG = "UpdateStrategyFactory";

	private static boolean ifGrayContentEquals(String str, String user) {
		return str.contains(user);
	}

	private static boolean ifGrayInfoEquals(String arg, String user) {
		if (arg == null) {
			return false;
		}
		if (user == null) {
			return false;
		}
		if (arg.contains(",")) {
			String[] info = arg.split(",");
			for (String item : info) {
				if (ifGrayContentEquals(item, user)) {
					return true;
				}
			}
			return false;
		} else {
			return ifGrayContentEquals(arg, user);
		}
	}
}
