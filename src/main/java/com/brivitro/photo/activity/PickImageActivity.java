/*
 * Chooses one image source from the PhotoOptions extra: the camera, the system content picker, or
 * the in-app album grid. It launches that source for a result and passes what comes back to the
 * caller. With preview enabled, a camera shot or a single selected picture first goes through the
 * crop screen. onActivityResult sends each request code to its handler, and any non-OK result or
 * unknown code finishes without a result. Results use the same "image" and "image_list" keys as
 * the album screen.
 */
package com.brivitro.photo.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.brivitro.base.activity.SupportActivity;
import com.brivitro.file.FileDirs;
import com.brivitro.photo.PhotoConfig;
import com.brivitro.photo.PhotoOptions;
import com.brivitro.photo.R;
import com.brivitro.photo.entity.XPicture;

import java.io.File;
import java.util.ArrayList;

public class PickImageActivity extends SupportActivity {

    /**
     * Read from the launching intent in initView. Its flags decide which source opens and whether
     * results pass through cropping.
     */
    private PhotoOptions pickOption;
    private ArrayList<XPicture> selectedImages;

    /**
     * Holds the path the camera is told to write to. onCameraResult returns or crops this same
     * object and never reads the camera's result intent.
     */
    private XPicture picture = new XPicture();
    private boolean resumed = false;

    private String queryDataPath(Uri contentUri, String selection) {
        return queryDataPath(contentUri, selection, null);
    }

    /**
     * Returns the DATA column of the first row, or null when there is no cursor, no rows or no
     * DATA column.
     */
    private String queryDataPath(Uri contentUri, String selection, String[] selectionArgs) {
        // A null projection asks for all columns, and the DATA column index is then looked up by
        // name.
        Cursor cursor = getContentResolver().query(contentUri, null, selection, selectionArgs, null);
        String filePath = null;
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                filePath = cursor.getString(column);
            }

            cursor.close();
        }
        return filePath;
    }

    /**
     * Launched through the fragment so the result is delivered to that fragment.
     */
    public static void start(Fragment fragment, PhotoOptions params, ArrayList<XPicture> selected, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PickImageActivity.class);
        intent.putExtra("PickImageOption", params);

        if (selected != null) {
            intent.putExtra("image_selected", selected);
        }

        fragment.startActivityForResult(intent, requestCode);
    }


    private void startCrop(XPicture picture) {
        CropImageActivity.start(this, 10005, picture);
    }

    private void startSelectAlbum() {
        Log.e(tag, "跳转到选择相册界面");
        // With crop enabled the album screen returns one picture under "image", which
        // onSelectResult expects in that mode. Otherwise it returns up to maxCount pictures under
        // "image_list".
        PhotoConfig params = new PhotoConfig();
        if (pickOption.enableCrop) {
            params.setMode(PhotoConfig.SelectMode.MODE_SINGLE_SELECT);
        } else {
            params.setMode(PhotoConfig.SelectMode.MODE_MULTIP_SELECT);
            params.setMaxCount(pickOption.maxCount);
        }

        PhotoSelectActivity.start(this, params, selectedImages, 10001);
    }

    private void startGetContent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 10002);
    }

    private void startCamera() {
        // The file is named after the current milliseconds in the image directory, and its path is
        // stored before launch for onCameraResult.
        File file = new File(FileDirs.getImageDir() + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        picture.setPath(file.getAbsolutePath());
        picture.setDescription("图片未编辑");
        dispatchCamera(this, file);
    }

    private void dispatchCamera(SupportActivity activity, File photoFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("android.intent.extra.quickCapture", true);

        Uri uri;
        int sdk = Build.VERSION.SDK_INT;
        // Below Android N a file Uri is passed directly. From N on, passing a file Uri to another
        // app throws, so a Uri from FileDirs.toUri is used and read permission is granted.
        if (sdk < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(photoFile);
        } else {
            uri = FileDirs.toUri(getApplicationContext(), photoFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        Log.d(tag, sdk + "打开相机：" + uri.toString());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        activity.startActivityForResult(cameraIntent, 10000);
    }

    private void onCropResult(Intent intent) {
        // Finishes whether or not the crop screen returned a picture; without one, no result is
        // set here.
        if (intent != null && intent.hasExtra("image")) {
            returnPicture((XPicture) intent.getParcelableExtra("image"));
        }
        finish();
    }


    /**
     * Reads the extra that matches the mode chosen in startSelectAlbum. Only the crop branch with
     * preview enabled stays open, waiting for the crop screen's result under request 10005.
     */
    private void onSelectResult(Intent intent) {
        if (intent != null) {
            if (pickOption.enableCrop == true) {
                if (intent.hasExtra("image")) {
                    XPicture picture = intent.getParcelableExtra("image");
                    if (pickOption.enablePreview) {
                        startCrop(picture);
                    } else {
                        returnPicture(picture);
                        finish();
                    }
                }
            } else {
                if (intent.hasExtra("image_list")) {
                    ArrayList<XPicture> list = intent.getParcelableArrayListExtra("image_list");
                    returnPictures(list);
                    finish();
                }
            }
        }
    }

    // 将系统选择器返回的 Uri 解析为文件路径
    private void onGetContentResult(Intent intent) {
        String path = null;
        // On KitKat and later the picker may return a document Uri whose id must be turned into a
        // file path. A media document id such as image:42 is split at the colon, and 42 is looked
        // up by _ID in the external images table.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Uri uri = intent.getData();
            if (DocumentsContract.isDocumentUri(this, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=?";
                    path = queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{id});
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Download document ids are numeric, or on newer systems "raw:<file path>" or
                    // "msf:<MediaStore row id>".
                    if (docId.startsWith("raw:")) {
                        // substring(4) drops the four-character prefix, so
                        // raw:/sdcard/Download/a.jpg leaves /sdcard/Download/a.jpg.
                        path = docId.substring(4);
                    } else if (docId.startsWith("msf:")) {
                        String selection = MediaStore.Images.Media._ID + "=?";
                        path = queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{docId.substring(4)});
                    } else {
                        // A plain numeric id is appended to the public downloads Uri. Long.valueOf
                        // throws NumberFormatException for any id in another form.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        path = queryDataPath(contentUri, null);
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = queryDataPath(uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
            // A document from another authority, or a lookup that finds nothing, leaves path null,
            // and a picture with a null path is still returned.
            returnPath(path);
            finish();
        } else {
            // Before KitKat the returned Uri is queried directly.
            Uri uri = intent.getData();
            path = queryDataPath(uri, null);
            returnPath(path);
            finish();
        }
    }

    private void onCameraResult(Intent intent) {
        // Preview here means cropping the picture whose path startCamera stored.
        if (pickOption.enablePreview) {
            startCrop(picture);
        } else {
            returnPicture(picture);
            finish();
        }
    }

    private void dispatchPickMode() {
        // The camera takes priority over showOriginal; with neither flag set the in-app album grid
        // opens.
        if (pickOption.enableCamera) {
            startCamera();
        } else if (pickOption.showOriginal) {
            startGetContent();
        } else {
            startSelectAlbum();
        }
    }

    /**
     * Only sets the result; each caller decides when to finish.
     */
    private void returnPicture(XPicture picture) {
        Intent intent = new Intent();
        intent.putExtra("image", picture);
        setResult(Activity.RESULT_OK, intent);
    }

    private void returnPath(String imagePath) {
        XPicture picture = new XPicture();
        picture.setPath(imagePath);
        returnPicture(picture);
    }

    private void returnPictures(ArrayList<XPicture> pictures) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("image_list", pictures);
        setResult(Activity.RESULT_OK, intent);
    }

    public void parseParams(Bundle bundle) {
        // getExtras must be non-null here; a missing key leaves its field unset.
        if (bundle.containsKey("PickImageOption")) {
            pickOption = (PhotoOptions) bundle.getSerializable("PickImageOption");
        }

        if (bundle.containsKey("image_selected")) {
            selectedImages = bundle.getParcelableArrayList("image_selected");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancel or unknown request code finishes, so backing out of the camera, picker or
        // crop screen ends this activity with no result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    onCameraResult(data);
                    break;
                case 10005:
                    onCropResult(data);
                    break;
                case 10001:
                    onSelectResult(data);
                    break;
                case 10002:
                    onGetContentResult(data);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_image;
    }


    @Override
    protected void initView() {
        super.initView();
        parseParams(getIntent().getExtras());
        // Dispatch runs right after parsing, so the chosen source opens as soon as this activity
        // sets up its view.
        dispatchPickMode();
    }
}
