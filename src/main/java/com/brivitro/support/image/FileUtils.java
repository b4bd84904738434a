package com.brivitro.support.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作相关
 * 
 */
public class FileUtils {
	/**
	 * 递归删除文件或文件夹
	 * 
	 * @param fileOrDirectory
	 *            要删除的文件或文件夹
	 * @return 是否删除成功
	 */
	public static synchronized boolean deleteRecursively(File fileOrDirectory,
			boolean deleteDirectory) {
		// A null file counts as deleted.
		if (fileOrDirectory == null) {
			return true;
		}

		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				// Stops at the first child that cannot be deleted. Children already deleted stay
				// deleted.
				if (!deleteRecursively(child, true)) {
					return false;
				}
			}
			// With deleteDirectory false, only the contents are removed and the top folder stays.
			// Nested folders are always removed.
			if (fileOrDirectory.exists() && deleteDirectory
					&& !fileOrDirectory.delete()) {
                return false;
            }
		} else {
			if (fileOrDirectory.exists() && !fileOrDirectory.delete()) {
                return false;
            }
		}
		return true;
	}

	/**
	 * 删除图片
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return true 删除成功，false 删除失败
	 */
	public static synchronized boolean deleteFilePath(String path) {
		// A blank path reports failure without touching the file system.
		return StringUtils.isBlank(path) ? false : deleteRecursively(new File(
				path), true);
	}

	/**
	 * 图片保存
	 * 
	 * @param bitmap
	 * @param fileName
	 * @param recycle
	 * @return true：保存成功
	 */
	public static boolean saveBitmapAsJpeg(Bitmap bitmap, String fileName,
			boolean recycle) {
		if (bitmap == null) {
            return false;
        }

		if (TextUtils.isEmpty(fileName)) {
            return false;
        }

		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(fileName));
			// JPEG at quality 80 of 100. Closing flushes the buffer, so a failed write (a full disk)
			// shows there or in compress's answer.
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
			os.close();
			return saved;
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			// Runs on every path after the null checks, including a failed open. When recycle is
			// true, the caller must not use the bitmap afterwards.
			if (recycle) {
				bitmap.recycle();
			}
		}
	}
}
