/*
 * Turns raw touches on one ImageView into tap positions relative to the picture. onTouch feeds
 * every event to a GestureDetector, and each confirmed single tap goes to onTap. onTap maps the
 * drawable's bounds through the view's image matrix and padding, and reports the tap only if it
 * falls inside them. The listener can be set or replaced at any time.
 */
package com.brivitro.photo.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches the touches on an ImageView and reports a single tap on the shown picture, as the
 * fraction (0..1) of the picture's width and height where it landed.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed: otherwise the view stops delivering the rest
                // of the gesture and no single tap is ever confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
        // Installing itself as the touch listener replaces any touch listener the view already
        // had.
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    private boolean onTap(float x, float y) {
        Drawable drawable = imageView.getDrawable();
        if (photoTapListener == null || drawable == null) {
            return false;
        }
        // Example: a 100x50 drawable scaled by 2 and moved 10 px right, in a view with 5 px left
        // padding, maps to left 15 and width 200. A tap at x 115 then gives (115-15)/200 = 0.5.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        // Taps on the empty area around a letterboxed picture are dropped, so the reported
        // fractions stay within 0..1.
        if (!rect.contains(x, y)) {
            return false;
        }
        photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
