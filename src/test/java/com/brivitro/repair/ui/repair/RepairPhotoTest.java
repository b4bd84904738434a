/*
 * Drives RepairScanActivity end to end under Robolectric. Each test picks a repair order through
 * the SearchActivity the screen starts for a result, then adds photos by playing PickImageActivity
 * and the camera intent it starts. It then checks the photo grid, the photo browser's deletes and
 * the upload against AppHost.backend(). The helpers launch each started activity from its own
 * intent and hand its result code and intent back to the screen. The main looper is idled after
 * every step so that posted work is done before asserting, and photos() reads the adapter's data
 * as the view of what the grid holds.
 */
package com.brivitro.repair.ui.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitro.file.FileDirs;
import com.brivitro.photo.activity.PickImageActivity;
import com.brivitro.repair.AppHost;
import com.brivitro.repair.R;
import com.brivitro.repair.api.retrofit.entity.request.RepairDetailRequest;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;
import com.brivitro.repair.http.repository.impl.RepairRepositoryImpl;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.photo.PhotoBrowseEditActivity;
import com.brivitro.repair.ui.repair.item.Image;
import com.brivitro.repair.ui.search.SearchActivity;
import com.brivitro.repair.utils.sp.data.Settings;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The repair photos (order search, camera, browser, upload) through RepairScanActivity against the backend stand-in; the camera played as in PhotoLibraryTest. */
@RunWith(RobolectricTestRunner.class)
public class RepairPhotoTest {

    /**
     * Rebuilt for each test in setUp; started() and answer() both go through its shadow, so every
     * child activity's result returns to this instance.
     */
    private RepairScanActivity screen;

    @Before
    public void setUp() throws Exception {
        AppHost.startUp();
        // The camera writes into the app's storage; compression runs at once.
        FileDirs.createDirs();
        // With Runnable::run as the executor, a paused AsyncTask's background work runs on the
        // calling thread, so its result only waits on idling the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() carries the activity through create, start and resume. The tests then expect a
        // search already started for a result, since find() and the first test read started()
        // without any click.
        screen = Robolectric.buildActivity(RepairScanActivity.class).setup().get();
        idle();
    }

    /**
     * Runs only the tasks due now; it does not move the clock, so delayed posts need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity class named by the intent's component, so the child sees exactly the
     * extras the screen put in. The unchecked cast relies on the caller's expected type; a
     * mismatch throws ClassCastException at the call site.
     */
    private static <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void answer(Intent started, Activity done) {
        // The child must have called finish(); its result code and intent are then delivered to
        // the screen's onActivityResult together with the intent that started it.
        assertTrue(done.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    private Intent started() {
        // Takes the next intent the screen started for a result, so tests call it once per
        // expected start and in order.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out into a fixed 480 by 1600 box makes the RecyclerView bind its
        // view holders; without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private void tap(int position) {
        // Position counts every adapter item, including the rows that are not Image, so photo
        // indices in photos() are offset from these positions.
        list(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_message_toast)).getText().toString();
    }

    /** The grid's photos (server url or local file), the add tile as "+". */
    private List<String> photos() {
        List<String> out = new ArrayList<>();
        for (Object item : ((RepairScanAdapter) list(screen).getAdapter()).getData()) {
            if (item instanceof Image) {
                // placeholder marks the add tile; it is listed as "+" so assertions can see where
                // it sits.
                out.add(((Image) item).placeholder ? "+" : ((Image) item).picture.path);
            }
        }
        return out;
    }

    /** The search the screen opened: type the SN, tap the first order; it comes back as the result. */
    private void find(String sn) throws Exception {
        // Consumes a search the screen has already started. After typing, the first result row is
        // expected to be the matching order; with no match, the view holder is null and the click
        // throws.
        Intent intent = started();
        SearchActivity search = launch(intent);
        ((EditText) search.findViewById(R.id.et_search_input)).setText(sn);
        idle();
        list(search).findViewHolderForAdapterPosition(0).itemView.performClick();
        answer(intent, search);
    }

    /** Taps the add tile and plays the camera: the compressed photo joins the grid. */
    private void takePhoto() throws Exception {
        // Photo i of photos() sits at adapter position i + 2, so size() + 1 is the add tile. For
        // example, with [server photo, +] this taps position 3.
        tap(photos().size() + 1);
        Intent pickIntent = started();
        PickImageActivity pick = launch(pickIntent);
        // The camera intent's EXTRA_OUTPUT uri is where PickImageActivity expects the picture. A
        // 640 by 480 JPEG is written there, then RESULT_OK is returned with no data, as a camera
        // that saved to that uri would.
        IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // PickImageActivity must already be finishing; its result carries the photo to the screen,
        // which adds it to the grid.
        answer(pickIntent, pick);
    }

    @Test
    public void loadButtonFindsTheOrderByDeviceSn() throws Exception {
        // The search opened at start is closed without a choice, so no order is selected and
        // tapping item 1 only raises a toast.
        Intent opened = started();
        SearchActivity first = launch(opened);
        first.findViewById(R.id.btn_close).performClick();
        answer(opened, first);
        tap(1);
        assertEquals("请先选择维修单", toast());

        // btn_load starts a new search, which find() then consumes.
        screen.findViewById(R.id.btn_load).performClick();
        find("HMA2026000101");
        String shown = AppHost.screen(screen);
        assertTrue(shown, shown.contains("[WX202612010001] [HMA2026000101] [N2 手持终端] [杭州转运中心] [扫描头不出光]"));
        // The order's two server photos come back as URLs under the backend's pic path with ids 1
        // and 2, followed by the add tile.
        String url = AppHost.backend().baseUrl() + "zto/mdmsapi/pic/";
        assertEquals(Arrays.asList(url + 1, url + 2, "+"), photos());
    }

    @Test
    public void cameraPhotoIsAddedAndTheBrowserDeletesLocalAndServerPhotos() throws Exception {
        // This order has one server photo, so after one camera photo the grid is [server url,
        // local file, +] and index 1 is the local file.
        find("HMA2026000102");
        takePhoto();
        List<String> shown = photos();
        File local = new File(shown.get(1));
        assertTrue(local.exists());
        assertEquals(3, shown.size());

        // Position 3 is the local photo, the second of two, so the browser opens on 2/2. Deleting
        // it leaves 1/1 showing the server photo, and deleting that too empties the browser. Each
        // delete needs the confirmation dialog's positive button.
        tap(3);
        Intent browseIntent = started();
        PhotoBrowseEditActivity browser = launch(browseIntent);
        for (String title : new String[]{"2/2", "1/1"}) {
            assertEquals(title, ((TextView) browser.findViewById(R.id.title_view)).getText().toString());
            browser.findViewById(R.id.button_photo_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // The browser's result carries both deletions: the local file is gone from disk and the
        // server photo from the backend. The repository query confirms this with an empty list.
        answer(browseIntent, browser);
        assertFalse(local.exists());
        assertEquals(Arrays.asList("+"), photos());
        RepairDetailRequest request = new RepairDetailRequest();
        request.setDeviceSn("HMA2026000102");
        // test() subscribes at once; the idle that follows lets the response reach the observer
        // before values() is read.
        TestObserver<List<RepairDetailResponse>> query = RepairRepositoryImpl.getInstance().queryRepairDetail(request).test();
        idle();
        assertTrue(query.values().get(0).get(0).getList().isEmpty());
    }

    @Test
    public void aTapOnThePhotoHandsBackWhatTheEditorLeft() throws Exception {
        // Order HMA2026000104 starts with no server photos, as theEighthPhotoTakesTheAddTilesPlace
        // shows, so two camera photos give [first, second, +].
        find("HMA2026000104");
        takePhoto();
        takePhoto();
        List<String> shown = photos();
        // Position 2 is the first photo; deleting it in the browser leaves the second one on show.
        tap(2);
        Intent browseIntent = started();
        PhotoBrowseEditActivity browser = launch(browseIntent);
        browser.findViewById(R.id.button_photo_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        View photo = browser.findViewById(R.id.viewpager_image);
        // The page image is set later, so this polls up to 500 times at 10 ms, about five seconds,
        // until the drawable appears. The cast requires viewpager_image to be an ImageView.
        for (int i = 0; i < 500 && ((ImageView) photo).getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant in the middle of the photo form one tap. idleFor
        // then moves the looper clock a second ahead so the delayed tap handling finishes the
        // browser.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now, action, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answer(browseIntent, browser);
        // The grid takes exactly what the editor left: the second photo and the add tile.
        assertEquals(Arrays.asList(shown.get(1), "+"), photos());
    }

    @Test
    public void theEighthPhotoTakesTheAddTilesPlace() throws Exception {
        find("HMA2026000104");
        for (int i = 1; i <= 8; i++) {
            takePhoto();
            // Up to seven photos the add tile stays, so the size is i + 1. The eighth photo takes
            // the tile's place, so the size stays at 8 with no "+".
            assertEquals(i < 8 ? i + 1 : 8, photos().size());
        }
        assertFalse(photos().contains("+"));
    }

    @Test
    public void uploadSendsLocalPhotosResetsAndSearchesAgain() throws Exception {
        // What the login left: the handset's SN and the signed-in user.
        Settings settings = RuntimeData.getConfig(Settings.class);
        settings.sn = "N2PDA0001";
        RuntimeData.save(settings);
        UseInfoEntity user = new UseInfoEntity();
        user.setU_company("hz01");
        user.setU_code("1001");
        RuntimeData.save(user);
        find("HMA2026000103");
        takePhoto();
        // Order HMA2026000103 has no server photos yet, so index 0 is the new local file.
        File local = new File(photos().get(0));

        // Confirm uploads the local photo. On success, the file is deleted, the grid falls back to
        // just the add tile, the load prompt shows, and a new search is started for the next
        // order.
        screen.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("上传成功", toast());
        assertFalse(local.exists());
        assertEquals(Arrays.asList("+"), photos());
        assertTrue(AppHost.screen(screen).contains("[加载报修单]"));
        // Closing that search without a choice gives the same toast as before any order, so the
        // uploaded order is no longer selected.
        Intent reopened = started();
        SearchActivity cancelled = launch(reopened);
        cancelled.findViewById(R.id.btn_close).performClick();
        answer(reopened, cancelled);
        tap(1);
        assertEquals("the uploaded order is not kept", "请先选择维修单", toast());

        // Loading the order again lists the uploaded photo as a served URL plus the add tile. Its
        // decoded width of 640 matches what the camera wrote.
        screen.findViewById(R.id.btn_load).performClick();
        find("HMA2026000103");
        List<String> shown = photos();
        assertEquals(2, shown.size());
        try (InputStream served = new URL(shown.get(0)).openStream()) {
            assertEquals(640, BitmapFactory.decodeStream(served).getWidth());
        }
    }
}
