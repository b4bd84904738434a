/*
 * Decodes an image file into a downsampled Bitmap. computeRatio turns the bounds read with
 * inJustDecodeBounds, a minimum side and a pixel budget into a raw ratio, and computeSampleSize
 * rounds it to an inSampleSize. decodeFile applies it: when scannerType is 10 it decodes only a
 * fixed rectangle through BitmapRegionDecoder, otherwise the whole file through its descriptor.
 * Caught errors, including OutOfMemoryError, yield null.
 */
package image.decode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import app.scanner.ScannerState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Bitmap解码器
 *
 */

@SuppressLint("NewApi")
public class BitmapDecoder {

    // 计算比例
    private static int computeRatio(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize;
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest ratio keeping w*h / ratio² within maxNumOfPixels; upperBound
        // is the largest keeping both sides at least minSideLength; -1 disables either limit, with
        // upperBound then 128.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h
                / (double) maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
                Math.floor(w / (double) minSideLength),
                Math.floor(h / (double) minSideLength));
        // Conflicting limits favour the pixel budget. Example, decodeFile(file, 400, 300) on
        // 1280×960: lowerBound = ceil(sqrt(1228800 / 120000)) = 4, upperBound = min(4, 3) = 3, so
        // 4 is returned.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            initialSize = 1;
        } else {
            if (minSideLength == -1) {
                initialSize = lowerBound;
            } else {
                initialSize = upperBound;
            }
        }
        return initialSize;
    }

    // 计算比例
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeRatio(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Ratios up to 8 round up to the next power of two (5 gives 8); larger ones round up to a
        // multiple of 8 (10 gives 16).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    // 从SD卡加载Bitmap
    @SuppressLint("NewApi")
    public static Bitmap decodeFile(File file, int minSideLength, int maxPixelNum) {
        FileInputStream fis = null;
        try {
            if (ScannerState.scannerType == 10) {
                // Fixed 800×600 region; with inSampleSize 4 it comes back as 200×150.
                Rect rect = new Rect(240, 180, 1040, 780);
                BitmapRegionDecoder bitmapRegionDecoder = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // The minimum side is the smaller of the two arguments and the pixel budget is
                    // their product.
                    options.inSampleSize = computeSampleSize(options,
                            Math.min(minSideLength, maxPixelNum), minSideLength * maxPixelNum);
                    options.inJustDecodeBounds = false;
                    options.inInputShareable = true;
                    options.inPurgeable = true;
                    bitmapRegionDecoder = BitmapRegionDecoder.newInstance(
                            file.getAbsolutePath(), true);
                    return bitmapRegionDecoder.decodeRegion(rect, options);
                } catch (Exception e) {
                    return null;
                }
            } else {
                if (file == null || !file.exists())
                    return null;

                // 获取根据指定的文件创建一个输入流
                fis = new FileInputStream(file);

                // 对于图片的二次采样,主要得到图片的宽与高
                BitmapFactory.Options opts = null;
                // Without two positive limits opts stays null and the image decodes at full size.
                if (minSideLength > 0 && maxPixelNum > 0) {
                    opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    // Reads only the size, which the sample size is computed from.
                    BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                    // 计算采样比例
                    opts.inSampleSize = computeSampleSize(opts,
                            Math.min(minSideLength, maxPixelNum), minSideLength * maxPixelNum);
                    // 依据比例压缩获取图片
                    opts.inJustDecodeBounds = false;
                    // 允许系统在内存不足时回收像素内存
                    opts.inInputShareable = true;
                    opts.inPurgeable = true;

                }
                // Reads through the already open stream, which the finally block closes after the
                // decode returns.
                return BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
            }
        } catch (FileNotFoundException e) {
        } catch (OutOfMemoryError e) {
        } catch (IOException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                    fis = null;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

}
