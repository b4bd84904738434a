package com.nostra13.universalimageloader.core.m;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Every a_2 callback does nothing here, so a subclass overrides only the ones it needs.
 */
public class c_2 implements a_2 {

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void b(String imageUri, View view) {
	}

	@Override
	public void c(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void d(String imageUri, View view) {
	}
}
