/*
 * Installs a downloaded APK at mDownloadPath in one of two ways. When the device is rooted and the
 * config asks for silent install, it runs pm install through a root shell; otherwise it launches
 * the system package installer with an ACTION_VIEW intent. It extends DownloadCore, so install()
 * relies on the download step having set mDownloadPath first, and with no path it does nothing.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.utils.RootCheck;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

/**
 * 
 * 
 * description 安装核心
 * 
 */
public abstract class InstallCore extends DownloadCore {

	public InstallCore(Context context, VersionManagerConfig mConfig) {
		super(context, mConfig);
	}

	/**
	 * Returns true only when the su process exits with code 0. Any exception while starting or
	 * talking to the shell yields false, and the process is destroyed either way. A null path
	 * becomes the text "null" through String.valueOf before quoting.
	 */
	public static boolean clientInstall(String mSavePath) {
		Process process = null;
		boolean ifSuccess = true;
		String quotedPath = shellQuote(String.valueOf(mSavePath));
		try {
			process = Runtime.getRuntime().exec("su"); // 切换到root帐号
			PrintWriter os = new PrintWriter(process.getOutputStream());
			os.println("chmod 644 " + quotedPath);
			os.println("export LD_LIBRARY_PATH=/vendor/lib:/system/lib");
			os.println("pm install -r " + quotedPath);
			os.flush();
			os.close();
			// Blocks until the root shell ends; all commands are written and the stream is closed
			// first, so the shell reaches end of input and exits.
			int recode = process.waitFor();
			ifSuccess = returnResult(recode);
		} catch (Exception e) {
			ifSuccess = false;
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return ifSuccess;
	}

	// 为 shell 命令转义路径
	private static String shellQuote(String value) {
		// Wraps the value in single quotes and turns each embedded ' into '\'' (close quote,
		// escaped quote, reopen), so a'b becomes 'a'\''b'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	@Override
	public void install() {
		if (TextUtils.isEmpty(mDownloadPath)) {
			return;
		}
		if (RootCheck.isRoot() && mConfig.isHasNeedSilenceInstall()) {
			clientInstall(mDownloadPath);
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri data = Uri.fromFile(new File(mDownloadPath));

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					String authority = mPackageInfo.packageName + ".fileProvider";

					print("准备安装 FileProvider ：" + authority);
					data = FileProvider.getUriForFile(mContext, authority, new File(mDownloadPath));
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}

				// NEW_TASK lets the installer start when mContext is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(data, "application/vnd.android.package-archive");
				List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
				// Grants read and write on the URI to every package whose activity can handle the
				// install intent.
				for (ResolveInfo resolveInfo : resInfoList) {
					String packageName = resolveInfo.activityInfo.packageName;
					mContext.grantUriPermission(packageName, data,
							Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}
				mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static boolean returnResult(int recode) {
		if (recode == 0) {
			return true;
		} else {
			return false;
		}
	}
}
