package com.brivitro.support.image;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * Decodes image files into bitmaps sized for the screen stored in ScreenSize. decodeScaled first
 * reads only the file's bounds and picks a target size from the aspect ratio. It then asks
 * ImageSizeUtils for a sample size, can raise that to fit the GL texture limit, and decodes in
 * RGB_565. Out-of-memory failures are caught and retried at coarser sampling. ScreenSize must be
 * filled first: with zero dimensions every target is 0, and the sample size falls back to 1.
 */
public class BitmapLoader {

    /**
     * A non-null bitmap is returned as given. Only a null one causes a second decode of the file
     * with the same options, and that decode also yields null on out-of-memory.
     */
    @TargetApi(11)
    private static Bitmap decodeReusingBitmap(Bitmap bitmap, BitmapFactory.Options options, String filePath) {
        if (Build.VERSION.SDK_INT >= 11) {
            // 释放未被使用的复用位图
            if (options.inBitmap != bitmap && options.inBitmap != null) {
                options.inBitmap.recycle();
                options.inBitmap = null;
            }
        }

        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static int[] getImageBounds(String path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills only outWidth and outHeight without allocating pixels; the result is {width,
        // height}.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static Bitmap decodeSampled(String path, int inSampleSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4. inSampleSize n decodes about 1/n of each
        // dimension.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = inSampleSize;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }

        return decodeReusingBitmap(bitmap, options, path);

    }

    public static Bitmap decodeAdjusted(String path) {
        return decodeScaled(path, true);
    }

    public static Bitmap decodeScaled(String path, boolean adjust) {


        // 可能的目标尺寸
        int[][] iSize = {{2 * ScreenSize.width, 1 * ScreenSize.height},//横向最优
                {1 * ScreenSize.width, 2 * ScreenSize.height},//纵向最优
                {(int) (1.414 * ScreenSize.width), (int) (1.414 * ScreenSize.height)},//其他比例
        };

        // 长宽比阈值
        float threshold = 5.0f;

        int[] imageBounds = getImageBounds(path);
        int[] maxSize = pickCandidateSize(imageBounds, iSize, threshold);
        int bounds_width = imageBounds[0];
        int bounds_height = imageBounds[1];


        int scale = ImageSizeUtils.computeSampleSize
                (bounds_width, bounds_height, maxSize[0], maxSize[1]);

        if (adjust) {// 是否对解码尺寸进行调整
            scale = ImageSizeUtils.fitToMaxTexture(scale, bounds_width, bounds_height);
        }

        // 解码失败时逐步增大采样率重试
        Bitmap bitmap = decodeSampled(path, scale);
        // Example: a failed decode at scale 2 retries at 3, 4, 5, 6 and 7, and then returns null.
        int retry = 5;
        while (bitmap == null && retry > 0) {
            bitmap = decodeSampled(path, ++scale);
            retry--;
        }
        return bitmap;
    }

    /**
     * 选取合适的候选尺寸
     *
     * @param iSize     图片尺寸 [0]宽[1]高
     * @param candidate 待选尺寸
     * @return
     */
    private static int[] pickCandidateSize
    (int[] iSize, int[][] candidate, float threshold) {

        // Example: a 6000x1000 image has a width/height ratio of 6, which meets the threshold of
        // 5, so the wide candidate is chosen. A 4000x3000 image gets the third candidate, 1.414
        // times the screen. A zero dimension sets the matching ratio to 0 instead of dividing by
        // zero.
        double height_width_ratio = 0; // 高宽比
        double width_height_ratio = iSize[1] == 0 ? 0 : ((float) iSize[0]) / iSize[1]; // 宽高比
        height_width_ratio = iSize[0] == 0 ? 0 : ((float) iSize[1]) / iSize[0];

        if (width_height_ratio >= threshold)
            return candidate[0];
        else if (height_width_ratio >= threshold)
            return candidate[1];
        else
            return candidate[2];
    }


}
