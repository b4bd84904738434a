/*
 * Shows the picture passed in the intent in a crop view, after decoding it and rotating it by its
 * EXIF data, and writes the cropped result as a JPEG into the image cache directory when OK is
 * pressed. initView must find the crop view before loadImage runs, because the posted task draws
 * into it. Cancel and a failed save both finish without calling setResult, so the caller receives
 * the default canceled result.
 */
package com.brivitro.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.brivitro.base.activity.SupportActivity;
import com.brivitro.file.FileDirs;
import com.brivitro.photo.R;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.support.image.BitmapLoader;
import com.brivitro.support.image.ExifUtils;
import com.brivitro.support.widget.crop.CropImageView;

/**
 * Crops the picture passed under the "XPicture" extra. On a successful save it returns the saved
 * file as an XPicture under "image" with RESULT_OK.
 */
public class CropImageActivity extends SupportActivity {

    public CropImageView cropImageView;
    public Button cancelButton;

    /**
     * The path is the cache directory plus the current time in milliseconds, for example a
     * directory /c at time 1234 gives /c/1234.jpg.
     */
    private String generateSavePath() {
        final String parent = FileDirs.getImageCacheDir();
        final String name = System.currentTimeMillis() + ".jpg";
        return parent + "/" + name;
    }

    private void loadImage() {
        final XPicture picture = (XPicture) getIntent().getParcelableExtra("XPicture");
        // Sets the crop view's output size before the bitmap arrives.
        cropImageView.setOutputSize(720, 720);
        // A Handler created here posts to the main thread's queue, so decoding runs after initView
        // returns but still on the UI thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapLoader.decodeAdjusted(picture.getPath());
                // Rotation follows decoding so the crop view shows the picture in the orientation
                // its EXIF data records.
                bitmap = ExifUtils.rotateByExif(picture.getPath(), bitmap);
                cropImageView.setImageBitmap(bitmap);
            }
        });
    }

    public static void start(Activity activity, int requestId, XPicture picture) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("XPicture", picture);
        activity.startActivityForResult(intent, requestId);
    }

    public void cancel() {
        finish();
    }

    public void confirmCrop() {
        final String filePath = generateSavePath();
        // saveCroppedImage reports success as a boolean, and only a true result sends the new path
        // back under "image".
        boolean result = cropImageView.saveCroppedImage(filePath);
        if (result) {
            XPicture cropped = new XPicture();
            cropped.setPath(filePath);
            Intent intent = new Intent();
            intent.putExtra("image", cropped);
            setResult(Activity.RESULT_OK, intent);
        }
        // Finishes on failure too, leaving no result set.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("裁剪图片");
        cropImageView = findViewById(R.id.cropImageView);
        // 裁剪控件就绪后再加载图片
        loadImage();
        cancelButton = findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmCrop();
            }
        });
    }
}
