/*
 * Drives the photo library's screens end to end under Robolectric. The test plays the camera by
 * writing a JPEG to the capture uri, the system picker by handing back uris, and the media store
 * with a provider that returns fixed rows. Each flow starts PickImageActivity, reads the activity
 * that it starts for result, launches that activity by hand and feeds its result back, then reads
 * the picture from the result intent. Other tests cover the add-picture grid, album loading, JPEG
 * compression and bitmap sampling.
 */
package com.brivitro.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;
import android.widget.ListPopupWindow;

import com.brivitro.file.FileDirs;
import com.brivitro.photo.activity.CropImageActivity;
import com.brivitro.photo.activity.PhotoSelectActivity;
import com.brivitro.photo.activity.PickImageActivity;
import com.brivitro.photo.adapter.XAddPictureAdapter;
import com.brivitro.photo.compress.CompressCallback;
import com.brivitro.photo.compress.CompressManager;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.photo.utils.AlbumHelper;
import com.squareup.picasso.PicassoProvider;
import image.decode.BitmapDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Pick by camera, system picker or album, crop, compress; the run plays camera, picker and media store. */
@RunWith(RobolectricTestRunner.class)
public class PhotoLibraryTest {

    private Application app;
    /**
     * The app's image directory, where test JPEGs are written and where camera shots are expected
     * to land.
     */
    private File dir;

    /** The calling screen, as RepairScanFragment takes the result (request 10010). */
    public static class Caller extends Fragment {
        /**
         * Stays null unless the picking screen's result reaches this fragment.
         */
        XPicture picture;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
                picture = PictureIntents.getPicture(data);
            }
        }
    }

    /** The media store: two buckets, Camera (two JPEGs) and Screens (one), newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row is {id, path, bucket id, bucket name}; tests set it before an album or document
         * lookup queries the provider.
         */
        static String[][] rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id", "_data"});
            for (String[] row : rows) {
                MatrixCursor.RowBuilder b = cursor.newRow();
                // RowBuilder.add skips names outside the projection, so each query gets just the
                // columns it asked for. Selection and sort are ignored, so rows come back in array
                // order, and date_modified reuses the id.
                b.add("_id", row[0]).add("_data", row[1]).add("bucket_id", row[2]).add("bucket_display_name", row[3])
                        .add("_size", "1").add("date_modified", row[0]).add("mime_type", "image/jpeg");
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A provider whose rows name a file but give no path. */
    public static class NamesProvider extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only _display_name, so a lookup of the _data column finds nothing,
            // and the test expects a null path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"picked.jpg"});
            return cursor;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A device has one external storage; the host's changes per test, so it is pinned to the
        // root FileDirs resolved once, and FileProvider forgets the roots it cached.
        ShadowEnvironment.setExternalStorageDirectory(new File(FileDirs.getZtoDir()).getParentFile().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Creates the app's directories under the pinned storage before the image directory is
        // read.
        FileDirs.createDirs();
        dir = new File(FileDirs.getImageDir());
        // PicassoProvider supplies the context that Picasso.get needs; it is set up before any
        // screen starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brivitro.repair.com.squareup.picasso");
        // Every media store query, whether an album listing or an msf: document lookup, is
        // answered from MediaStoreProvider.rows.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // AsyncTask work runs at once on the calling thread; its completion callbacks still wait
        // for the main looper to idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void writeJpeg(OutputStream out, int w, int h) throws Exception {
        // The stream is closed even if compressing fails, so the file behind a camera uri is
        // complete before its result is delivered.
        try (OutputStream o = out) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, o);
        }
    }

    private File jpeg(String name, int w, int h) throws Exception {
        File f = new File(dir, name);
        writeJpeg(new FileOutputStream(f), w, h);
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Caller caller() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Caller caller = new Caller();
        // commitNow attaches the fragment at once, so start can launch from it right away.
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        return caller;
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, post-create and resume; the idle then runs any work the
        // activity posted to the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Hands an activity's result back to the one that started it. */
    private static void answer(Activity starter, Intent started, Activity done) {
        // The finished activity must have called finish, so its result code and intent are final
        // before they are passed back.
        assertTrue(done.isFinishing());
        shadowOf(starter).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private PickImageActivity pick(PhotoOptions options) {
        Intent intent = new Intent(app, PickImageActivity.class).putExtra("PickImageOption", options);
        return launch(PickImageActivity.class, intent);
    }

    @Test
    public void cameraPhotoReachesTheCaller() throws Exception {
        Caller caller = caller();
        PhotoOptions options = new PhotoOptions();
        options.enableCamera = true;
        // Robolectric only records started activities, so the test reads the intent that the host
        // activity recorded and launches PickImageActivity itself.
        PickImageActivity.start(caller, options, null, 10010);
        Intent pickIntent = shadowOf(caller.getActivity()).getNextStartedActivityForResult().intent;
        PickImageActivity pick = launch(PickImageActivity.class, pickIntent);

        // With enableCamera set, the picking screen starts the camera capture at once.
        IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Plays the camera: a 640 x 480 JPEG is written to the EXTRA_OUTPUT uri through the
        // content resolver.
        writeJpeg(app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 640, 480);
        // A camera that wrote to EXTRA_OUTPUT answers RESULT_OK with no data, as here.
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The host activity routes the result to Caller by request 10010.
        answer(caller.getActivity(), pickIntent, pick);

        // A width of 640 shows that the shot reached the caller unscaled, and the next line shows
        // that it lies in the image directory.
        assertEquals(640, BitmapFactory.decodeFile(caller.picture.path).getWidth());
        assertEquals(dir.getCanonicalPath(), new File(caller.picture.path).getParentFile().getCanonicalPath());
    }

    @Test
    public void albumListsTheChosenAlbumAndReturnsTheSelection() throws Exception {
        MediaStoreProvider.rows = new String[][]{
                {"3", jpeg("c.jpg", 40, 30).getPath(), "1", "Camera"},
                {"2", jpeg("s.jpg", 40, 30).getPath(), "2", "Screens"},
                {"1", jpeg("b.jpg", 40, 30).getPath(), "1", "Camera"}};
        PhotoOptions options = new PhotoOptions();
        options.maxCount = 2;
        PickImageActivity pick = pick(options);
        // With neither camera nor original set, the picking screen opens the album for result.
        Intent albumIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        PhotoSelectActivity album = launch(PhotoSelectActivity.class, albumIntent);
        GridView grid = album.findViewById(R.id.grv_picture);
        // Before an album is chosen, the grid shows all three pictures.
        assertEquals(3, grid.getAdapter().getCount());

        album.findViewById(R.id.txt_select_album).performClick();
        ListPopupWindow albums = ShadowListPopupWindow.getLatestListPopupWindow();
        // There are three entries for two buckets, one more entry than there are buckets.
        assertEquals(3, albums.getListView().getAdapter().getCount());
        albums.performItemClick(1);
        idle();
        // Entry 1 is Camera: its two pictures, c.jpg then b.jpg, fill the grid.
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 of the Camera grid is b.jpg; tapping its select mark picks it, and with
        // maxCount 2 the album stays open until txt_ok is tapped.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ccwant_img_photo_select).performClick();
        album.findViewById(R.id.txt_ok).performClick();
        answer(pick, albumIntent, album);
        // PickImageActivity puts the album's selection in its own result under image_list.
        ArrayList<XPicture> chosen = shadowOf(pick).getResultIntent().getParcelableArrayListExtra("image_list");
        assertEquals(1, chosen.size());
        assertTrue(chosen.get(0).path.endsWith("b.jpg"));

        // loading again gives the same albums, not a second set
        AlbumHelper helper = new AlbumHelper(app);
        helper.loadAlbums();
        helper.loadAlbums();
        assertEquals(3, helper.getAlbums().size());
        assertEquals(3, helper.getAllPictures().size());
    }

    @Test
    public void addPictureGridShowsThePicturesAndAnAddCellBelowTheLimit() {
        XAddPictureAdapter adapter = new XAddPictureAdapter(app);
        adapter.setMaxCount(3);
        adapter.setPictures(new ArrayList<>(List.of("/a.jpg", "/b.jpg")));
        // Two pictures under a limit of three leave room, so a third cell, the add cell at
        // position 2, follows them.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.isAddPosition(2));
        adapter.setPictures(new ArrayList<>(List.of("/a.jpg", "/b.jpg", "/c.jpg")));
        // At the limit there is no add cell, so the count is just the three pictures.
        assertEquals(3, adapter.getCount());
        assertFalse(adapter.isAddPosition(2));
    }

    @Test
    public void cropAfterCameraReturnsTheCroppedFile() throws Exception {
        PhotoOptions options = new PhotoOptions();
        options.enableCamera = true;
        // With enablePreview set, the camera shot goes to CropImageActivity before the result is
        // returned.
        options.enablePreview = true;
        PickImageActivity pick = pick(options);
        IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        writeJpeg(app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 1000, 800);
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent cropIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = launch(CropImageActivity.class, cropIntent);
        // Confirming without moving the frame ends the crop screen with its output.
        crop.findViewById(R.id.btn_ok).performClick();
        answer(pick, cropIntent, crop);

        XPicture cropped = PictureIntents.getPicture(shadowOf(pick).getResultIntent());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.path, bounds);
        // From a 1000 x 800 shot, the test expects a square of 720, narrower than either side.
        assertEquals(720, bounds.outWidth);
        assertEquals(720, bounds.outHeight);
    }

    @Test
    public void systemPickerFileComesBackAsPicture() throws Exception {
        File picked = jpeg("picked.jpg", 40, 30);
        PhotoOptions options = new PhotoOptions();
        // With showOriginal set, the picking screen opens the system picker instead of the album.
        options.showOriginal = true;
        PickImageActivity pick = pick(options);
        IntentForResult picker = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker answers with a file uri, whose path is returned unchanged.
        shadowOf(pick).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(picked.getPath(), PictureIntents.getPicture(shadowOf(pick).getResultIntent()).path);
    }

    @Test
    public void pickerAnswersOfNewerSystemsAndOfProvidersWithoutAPath() throws Exception {
        File picked = jpeg("dl.jpg", 40, 30);
        MediaStoreProvider.rows = new String[][]{{"7", picked.getPath(), "1", "Download"}};
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = downloads;
        // DocumentsContract.isDocumentUri only accepts an authority that a documents provider
        // resolves for, so this entry makes the downloads uris count as documents.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        Robolectric.setupContentProvider(NamesProvider.class, "names");
        // A raw: id carries the path in the document id; msf:7 names media store row 7, which the
        // provider maps to dl.jpg; the names uri has no path to give.
        Uri[] answers = {DocumentsContract.buildDocumentUri(downloads, "raw:" + picked.getPath()),
                DocumentsContract.buildDocumentUri(downloads, "msf:7"), Uri.parse("content://names/1")};
        String[] paths = {picked.getPath(), picked.getPath(), null};
        PhotoOptions options = new PhotoOptions();
        options.showOriginal = true;
        // Each answer goes to a fresh picking screen.
        for (int i = 0; i < answers.length; i++) {
            PickImageActivity pick = pick(options);
            IntentForResult picker = shadowOf(pick).getNextStartedActivityForResult();
            shadowOf(pick).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(answers[i]));
            assertEquals(paths[i], PictureIntents.getPicture(shadowOf(pick).getResultIntent()).path);
        }
    }

    @Test
    public void singleSelectReturnsTheFirstTapAndCancelEndsThePick() throws Exception {
        // One picture in bucket Camera, also passed in image_selected as already chosen.
        MediaStoreProvider.rows = new String[][]{{"1", jpeg("one.jpg", 40, 30).getPath(), "1", "Camera"}};
        PhotoOptions options = new PhotoOptions();
        options.enableCrop = true;
        XPicture before = new XPicture();
        before.setPath(new File(dir, "one.jpg").getPath());
        Intent intent = new Intent(app, PickImageActivity.class).putExtra("PickImageOption", options)
                .putExtra("image_selected", new ArrayList<>(List.of(before)));
        PickImageActivity pick = launch(PickImageActivity.class, intent);
        Intent albumIntent = shadowOf(pick).getNextStartedActivityForResult().intent;
        PhotoSelectActivity album = launch(PhotoSelectActivity.class, albumIntent);
        GridView grid = album.findViewById(R.id.grv_picture);
        View cell = grid.getAdapter().getView(0, null, grid).findViewById(R.id.ccwant_img_photo_select);
        // the picture chosen before is tapped off: the album stays open for another choice
        cell.performClick();
        assertFalse(album.isFinishing());
        // Tapping it again selects it, and in this single-pick mode the album finishes at once,
        // without an OK tap.
        cell.performClick();
        answer(pick, albumIntent, album);
        assertTrue(PictureIntents.getPicture(shadowOf(pick).getResultIntent()).path.endsWith("one.jpg"));

        PickImageActivity cancelled = pick(options);
        Intent again = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // Cancelling the album ends the picking screen with RESULT_CANCELED as well.
        shadowOf(cancelled).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void compressWritesASmallerJpegAndReportsAMissingFile() throws Exception {
        File out = new File(FileDirs.getImageCacheDir());
        File src = jpeg("big.jpg", 2000, 1500);
        // Compressed files go to the image cache directory instead of the image directory.
        CompressManager.getInstance().setConfig(new CompressManager.Builder().setOutputDir(out.getPath()).build());
        final List<Object> results = new ArrayList<>();
        CompressCallback callback = new CompressCallback() {
            @Override public void onSuccess(String imagePath) { results.add(imagePath); }
            @Override public void onError(Throwable e) { results.add(e); }
        };
        CompressManager.getInstance().compress(src.getPath(), callback);
        // The callback arrives only after the main looper idles.
        idle();
        File written = new File((String) results.get(0));
        assertEquals(out.getCanonicalPath(), written.getParentFile().getCanonicalPath());
        assertTrue(written.length() < src.length());
        // A 2000 x 1500 source comes out 1000 wide, half its width, and smaller on disk.
        assertEquals(1000, BitmapFactory.decodeFile(written.getPath()).getWidth());

        CompressManager.getInstance().compress(new File(dir, "none.jpg").getPath(), callback);
        idle();
        // A path with no file behind it is reported to onError as an IllegalArgumentException
        // rather than thrown.
        assertTrue(results.get(1) instanceof IllegalArgumentException);
    }

    @Test
    public void decoderSamplesALargeImageDownToItsLimits() throws Exception {
        // 1280 x 960 within 200 px sides and 200 x 200 pixels: a sample size of 8
        assertEquals(160, BitmapDecoder.decodeFile(jpeg("scan.jpg", 1280, 960), 200, 200).getWidth());
    }
}
