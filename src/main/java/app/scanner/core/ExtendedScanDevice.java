/*
 * Device whose result listener can also receive the decoded code together with a bitmap.
 */
package app.scanner.core;

import android.graphics.Bitmap;

public interface ExtendedScanDevice extends ScanDevice {
    interface BitmapResultListener extends ResultListener {
        void onBitmap(String code, final Bitmap bitmap);
    }
}
