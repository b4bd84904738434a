package com.nostra13.universalimageloader.core.m;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Each callback receives the image URI and the view it is bound to.
 */
public interface a_2 {
	void a(String imageUri, View view, Bitmap loadedImage);

	void b(String imageUri, View view);

	void c(String imageUri, View view, FailReason failReason);

	void d(String imageUri, View view);
}
