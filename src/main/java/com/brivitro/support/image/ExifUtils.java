package com.brivitro.support.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Turns a decoded bitmap upright using the orientation tag in its source file's EXIF data.
 * rotateByExif reads the tag, and orientationToDegrees maps it to 0, 90, 180 or 270. Any non-zero
 * angle produces a rotated copy through a Matrix.
 */
public class ExifUtils {



	/**
	 * Returns null for an empty path or a null bitmap. It returns the source unchanged when no
	 * rotation applies or the file can't be read. Otherwise it recycles the source and returns the
	 * new bitmap, so callers must keep only the returned value.
	 */
	public static Bitmap rotateByExif(String filePath, Bitmap srcBitmap) {
		if (TextUtils.isEmpty(filePath) || srcBitmap == null) {
			return null;
		}

		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			float rotation = orientationToDegrees(orientation);

			if (rotation != 0) { // 需要旋转
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				Bitmap bitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
						srcBitmap.getWidth(), srcBitmap.getHeight(), matrix,
						false);
				if (bitmap == null) {//旋转失败
					return srcBitmap;
				}

				if (srcBitmap != null && !srcBitmap.isRecycled()) {
					srcBitmap.recycle();
				}
				return bitmap;
			}
		} catch (IOException exp) {
			exp.printStackTrace();
		}

		return srcBitmap;
	}

	public static float orientationToDegrees(int orientation) {
		float ret = 0;

		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				ret = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				ret = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				ret = 270;
				break;
			case ExifInterface.ORIENTATION_NORMAL:
			// Flip and transpose tags also land here, so those images are left unrotated.
			default:
				ret = 0;
				break;
		}
		return ret;
	}

}
