/*
 * setOutputSize and setImageBitmap supply the two inputs. frameRect derives one rectangle in
 * bitmap pixels from them. onDraw maps that rectangle into view coordinates to outline it, and
 * saveCroppedImage uses it as the source region, so the outline and the saved pixels match. Both
 * methods do nothing until a bitmap and a positive output size are set.
 */
package com.brivitro.support.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a bitmap with a frame of the output's aspect ratio, centred and as large as the bitmap
 * allows, and saves what the frame holds, scaled to the output size, as a JPEG.
 */
public class CropImageView extends ImageView {

    private int outputWidth;
    private int outputHeight;
    /**
     * Kept here because frameRect and saveCroppedImage need the source bitmap's own pixel size and
     * pixels.
     */
    private Bitmap bitmap;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        // Redraws at once so the frame follows the new aspect ratio.
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    private Rect frameRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Aspect ratios are compared by cross-multiplying in long, which avoids division. A
        // relatively wider bitmap keeps its height and loses width; otherwise it keeps its width.
        // Example: a 400x300 bitmap with output 100x100 gives w = 300, so the frame is 300x300 at
        // left 50, top 0.
        if ((long) w * outputHeight > (long) h * outputWidth) {
            w = h * outputWidth / outputHeight;
        } else {
            h = w * outputHeight / outputWidth;
        }
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || outputWidth <= 0 || outputHeight <= 0) {
            return;
        }
        RectF frame = new RectF(frameRect());
        // The image matrix plus the padding turns bitmap pixels into view coordinates, the same
        // mapping ImageView uses to draw the picture.
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }

    /**
     * Returns false when there is no bitmap or output size, or the file can't be written.
     */
    public boolean saveCroppedImage(String path) {
        if (bitmap == null || outputWidth <= 0 || outputHeight <= 0) {
            return false;
        }
        Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        // Scales the frame's pixels to fill the whole output bitmap; bitmap filtering smooths the
        // resize.
        new Canvas(output).drawBitmap(bitmap, frameRect(), new Rect(0, 0, outputWidth, outputHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The output bitmap is freed and the stream closed on every path, including a failed
            // compress or an unopenable file.
            output.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
