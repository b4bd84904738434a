package com.brivitro.support.image;

import android.opengl.GLES10;

/**
 * Computes BitmapFactory sample sizes. computeSampleSize shrinks an image toward a target size.
 * fitToMaxTexture raises a sample size until both dimensions fit within the GL maximum texture
 * size, then rounds it up to a power of two.
 */
public class ImageSizeUtils {

	/**
	 * 0 means not yet known. A 0 result from the GL query is not kept, so the query runs again on
	 * the next call.
	 */
	private static int cachedMaxTexture = 0;
	public static final int fitToMaxTexture(int sampleSize, int sourceWidth,
			int sourceHeight) {
		int maxSize = getMaxTextureSize();

		if (maxSize > 0
				&& (sourceWidth > sampleSize || sourceHeight > sampleSize)) {

			// Example: with a limit of 4096, a 10000x3000 image and a sample of 2, 10000/2 = 5000
			// is too big. A sample of 3 gives 3333 and 1000, which fit, and 3 is then rounded up
			// to 4.
			for (int size = sampleSize;; ++size) {
				if (sourceWidth / (float) size <= maxSize
						&& sourceHeight / (float) size <= maxSize) {
					sampleSize = size;
					break;
				}
			}
			sampleSize = nextPowerOfTwo(sampleSize);
		}

		return sampleSize;
	}

    public static int computeSampleSize(int width, int height, int targetWidth, int targetHeight) {
        int initialSize = 1;

        // Non-positive image sizes return 1. When only one target is positive, the other comes
        // from the aspect ratio: a 4000x3000 image with target width 1000 gets target height 750.
        if ((width <= 0) || (height <= 0) || (targetWidth <= 0 && targetHeight <= 0)) return initialSize;

        if (targetWidth <= 0) {
            targetWidth = (int) ((float) (width * targetHeight) / height + 0.5f);
        } else if (targetHeight <= 0) {
            targetHeight = (int) ((float) (height * targetWidth) / width + 0.5f);
        }

        if (height > targetHeight || width > targetWidth) {
            // Example: 4000x3000 into 1000x1000 gives ratios 3 and 4, and the smaller, 3, is
            // taken. 12,000,000/9 is about 1.33M pixels, within the 2,000,000 bound, so 3 is
            // returned.
            final int heightRatio = Math.round((float) height / (float) targetHeight);
            final int widthRatio = Math.round((float) width / (float) targetWidth);
            final float upperBound = targetWidth * targetHeight * 2;  // 超出边界的最大尺寸
            initialSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // 降低解码尺寸
            if (initialSize == 0) initialSize = 1;
            while ((float) (width * height) / (initialSize * initialSize) > upperBound) initialSize++;
        }

        return initialSize;
    }

	/**
	 * Returns max texture size
	 * 
	 * @return
	 */
	public static final int getMaxTextureSize() {
		if (cachedMaxTexture > 0) {
			return cachedMaxTexture;
		}
		final int[] maxTextureSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

		cachedMaxTexture = maxTextureSize[0];
		return cachedMaxTexture;
	}

	private static final int nextPowerOfTwo(int n) {
		// n & (n-1) is 0 for powers of two. Otherwise the count of bits gives the next power: 5
		// has three bits, so 8 is returned.
		if ((n & (n - 1)) == 0) {
			return n;
		}

		int exponent = 0;

		while (n > 0) {
			n >>= 1;
			exponent++;
		}

		return 1 << exponent;
	}
}
