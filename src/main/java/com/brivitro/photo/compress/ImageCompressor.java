package com.brivitro.photo.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;

/**
 * Writes one image as a new JPEG at quality 50 into config.outputDir, rotated by EXIF orientation
 * for JPEG sources. Bounds and sample size are fixed in the constructor.
 */
public class ImageCompressor {

  private CompressConfig config;
  private ExifInterface exif;
  private int sampleSize;
  private String srcPath;
  private int width;
  private int height;

  /**
   * Throws IllegalArgumentException for an empty or missing path. Reading EXIF may throw
   * IOException.
   */
  public ImageCompressor(CompressConfig config, String srcPath) throws IOException {
    this.config = config;
    this.srcPath = srcPath;
    decodeBounds();
  }

  // Picks the decode sample size from the aspect ratio and the long side of the image
  private void computeSampleSize() {
    // Odd dimensions are rounded up to even, for example 3023 becomes 3024.
    width = width % 2 == 1 ? width + 1 : width;
    height = height % 2 == 1 ? height + 1 : height;

    // Short side and long side, whatever the orientation. scale is short over long, at most 1.
    int thumbnailWidth = width < height ? width : height;
    int thumbnailHeight = width < height ? height : width;

    double scale = ((double) thumbnailWidth / thumbnailHeight);

    // Example: 3024x4032 gives scale 0.75 and long side 4032, which falls in [1664, 4990), so
    // sampleSize is 2.
    if (scale <= 1 && scale > 0.5625) {
      if (thumbnailHeight < 1664) {
        sampleSize = 1;
      } else if (thumbnailHeight >= 1664 && thumbnailHeight < 4990) {
        sampleSize = 2;
      } else if (thumbnailHeight >= 4990 && thumbnailHeight < 10240) {
        sampleSize = 4;
      } else {
        sampleSize = thumbnailHeight / 1280 == 0 ? 1 : thumbnailHeight / 1280;
      }
    } else if (scale <= 0.5625 && scale > 0.5) {
      sampleSize = thumbnailHeight / 1280 == 0 ? 1 : thumbnailHeight / 1280;
    } else {
      // This equals ceil(short side / 1280). Example: 1000x4000 gives scale 0.25 and ceil(4000 /
      // 5120) = 1.
      sampleSize = (int) Math.ceil(thumbnailHeight / (1280.0 / scale));
    }
  }

  private String generateOutputPath() {
    StringBuilder imageFileBuilder = new StringBuilder();
    imageFileBuilder
        .append(System.currentTimeMillis())
        .append(".jpg");
    // The file name is the current time in milliseconds plus ".jpg".
    return String.format("%s/%s", config.outputDir, imageFileBuilder.toString());
  }

  private void decodeBounds() throws IOException {
    if (TextUtils.isEmpty(srcPath)) {
      throw new IllegalArgumentException("Src path is empty.");
    }

    File file = new File(srcPath);

    if (!file.exists()) {
      throw new IllegalArgumentException("Src file is not exist.");
    }

    // EXIF is read only for files isJpeg accepts, so other formats are never rotated.
    if (isJpeg(file)) {
      exif = new ExifInterface(srcPath);
    }

    final BitmapFactory.Options options = new BitmapFactory.Options();
    // If set to true, the decoder will return null (no bitmap), but
    // the out... fields will still be set, allowing the caller
    // to query the bitmap without having to allocate the memory for
    // its pixels.
    options.inJustDecodeBounds = true;
    // The actual sampling will be handled later, so we need to set it here to 1
    options.inSampleSize = 1;
    // Get the image dimensions first
    BitmapFactory.decodeFile(srcPath, options);
    width = options.outWidth;
    height = options.outHeight;
    // Calculate sample size
    computeSampleSize();
  }

  /**
   * Judging JPEG image type by file header
   * @param file image file
   *
   * @return true: JPEG FORMAT，false: NOT JPEG FORMAT
   */
  private boolean isJpeg(File file) {
    int[] fileHeaders = new int[4];

    try {
      FileInputStream inputstream = new FileInputStream(file);
      fileHeaders[0] = inputstream.read();
      fileHeaders[1] = inputstream.read();
      // After two reads, available() counts the remaining bytes, so skipping all but 2 leaves the
      // last two bytes. Any exception counts as not JPEG.
      inputstream.skip(inputstream.available() - 2);
      fileHeaders[2] = inputstream.read();
      fileHeaders[3] = inputstream.read();

      inputstream.close();

      // JPEG data starts with the FF D8 marker and ends with FF D9.
      if (fileHeaders[0] == 0xff &&
          fileHeaders[1] == 0xd8 &&
          fileHeaders[2] == 0xff &&
          fileHeaders[3] == 0xd9) {
        return true;
      } else {
        return false;
      }

    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * This method lets you rotating JPEG with angle information
   * <p><b>NOTE:</b> <br />Only JPEG can be rotated
   *
   * @param bmp source image's Bitmap
   * @param exif exif info
   * @return if image is rotatable, rotated Bitmap will be returned, or the unchanged Bitmap.
   */
  private Bitmap rotateBitmap(Bitmap bmp, ExifInterface exif) {
    
    if (exif == null) {
      return bmp;
    }

    Matrix matrix = new Matrix();

    int digree = 0;
    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

    // Only the three rotation values are handled. Normal, flipped and unknown orientations give 0
    // degrees, but a new bitmap is still created.
    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        digree = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        digree = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        digree = 270;
        break;
    }

    matrix.postRotate(digree);
    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

    return bmp;
  }

  private void closeQuietly(Closeable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void flushQuietly(Flushable flushable) {
    if (flushable == null) return;
    try {
      flushable.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * File errors are rethrown as IllegalArgumentException. The output stream is flushed and closed
   * on every path.
   */
  private String writeToFile(ByteArrayOutputStream baos) {
    String outputPath = generateOutputPath();
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(outputPath);
      fos.write(baos.toByteArray());
    } catch (FileNotFoundException e) {
      throw new IllegalArgumentException("Image file not found.");
    } catch (IOException e) {
      throw new IllegalArgumentException("Image file io exception.");
    } finally {
      flushQuietly(fos);
      closeQuietly(fos);
      closeQuietly(baos);
    }
    return outputPath;
  }

  public String compress() {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // Uses the sample size computed in the constructor.
    options.inSampleSize = sampleSize;

    final Bitmap tagBitmap = BitmapFactory.decodeFile(srcPath, options);

    // The decoder returns null for data it cannot read.
    if (tagBitmap == null) {
      throw new IllegalArgumentException("Image decoder error.");
    }

    ByteArrayOutputStream stream = new ByteArrayOutputStream();

    // Rotating image
    Bitmap rotatedBitmap = rotateBitmap(tagBitmap, exif);

    // Store the compressed image into a byte array stream
    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
    // Recycling must stay after the JPEG bytes are written to the stream.
    rotatedBitmap.recycle();

    // Save the compressed images to a file
    return writeToFile(stream);
  }
}
