/*
 * Exercises PdaScanActivity on a model N2 device: pairing scanned or typed bills and device
 * serials, the insurance check, photos taken through PickImageActivity, deleting rows and
 * uploading confirmations. Before each test, the RingManager singleton is replaced with a subclass
 * that records tone codes, AsyncTasks run on the calling thread, and a user and SN are saved
 * before the activity opens. Scans arrive as broadcasts, and generated bills and serials differ
 * per call, so lookups in the day's cache find only the rows a test made. Uploads are read back
 * from PdaPart.confirmations.
 */
package com.brivitro.repair.ui.pda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.PdaPart;
import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.file.FileDirs;
import com.brivitro.photo.PictureIntents;
import com.brivitro.photo.activity.PickImageActivity;
import com.brivitro.repair.AppHost;
import com.brivitro.repair.R;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.photo.PhotoBrowseEditActivity;
import com.brivitro.repair.utils.sp.data.Settings;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;
import com.brivitro.utils.DateUtils;
import com.brivitro.utils.RingManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scans, photos, deletion and upload on the repair-confirm screen; the run plays the N2 scanner, the camera and the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PdaScanActivityTest {
    /**
     * The serial the first test expects the insurance dialog to report for.
     */
    private static final String INSURED = "HMA900000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tone codes in the order playByCode was called, accumulated over the whole test.
     */
    private final List<Integer> tones = new ArrayList<>();
    private PdaScanActivity activity;

    @Before
    public void open() throws Exception {
        ShadowBuild.setModel("N2");
        AppHost.startUp();
        // The override records the code and still calls super, so the original playback is kept.
        RingManager ring = new RingManager() {
            @Override public boolean playByCode(int code) { tones.add(code); return super.playByCode(code); }
        };
        ring.setContext(app);
        // Writing the static "instance" field routes the activity's RingManager calls to the
        // recording subclass.
        ReflectionHelpers.setStaticField(RingManager.class, "instance", ring);
        FileDirs.createDirs();
        // AsyncTasks run synchronously on the caller's thread, so their results are present after
        // the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UseInfoEntity user = new UseInfoEntity();
        user.setU_company("12");
        // Company 12 and code 34 are what the upload sends as confirmCode "12.34".
        user.setU_code("34");
        RuntimeData.save(user);
        Settings settings = RuntimeData.getConfig(Settings.class);
        settings.sn = "N2SN01";
        RuntimeData.save(settings);
        activity = Robolectric.buildActivity(PdaScanActivity.class).setup().get();
        idle();
    }

    /** Runs what is queued on the main thread, list layout and animations included. */
    private static void idle() {
        // Advancing the clock by one second also runs delayed posts, such as list animations, that
        // a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String unique(String prefix) {
        // nanoTime mod 10^11 plus 10^11 is always a 12-digit number starting with 1, and dropping
        // that 1 keeps 11 digits with leading zeros. For example, 42 gives "100000000042", then
        // "00000000042", so unique("77") is "7700000000042", 13 characters.
        return prefix + String.valueOf(System.nanoTime() % 100000000000L + 100000000000L).substring(1);
    }

    private void scan(String code) {
        app.sendBroadcast(new Intent("com.android.receive_scan_action").putExtra("data", code));
        idle();
    }

    private void type(String bill, String sn) {
        ((EditText) activity.findViewById(R.id.text_number)).setText(bill);
        ((EditText) activity.findViewById(R.id.input_rubble)).setText(sn);
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /**
     * The bill is scanned first and the serial second, which pairs the two into one row.
     */
    private String pair(String sn) {
        String bill = unique("77");
        scan(bill);
        scan(sn);
        return bill;
    }

    /** The newest row of the SN among the rows saved for the day. */
    private static PdaScanCache cached(String sn) {
        // Scans today's rows in the returned order and keeps the last match; returns null when no
        // row has the SN.
        PdaScanCache found = null;
        for (PdaScanCache row : DbOperateManager.getInstance().getPdaScanCacheOperate().getHistoryByDate(DateUtils.formatDate(new Date()))) {
            if (row.sn.equals(sn)) found = row;
        }
        return found;
    }

    /** Taps the view of the given id in the list row showing the SN. */
    private void tap(String sn, int id) {
        // find returns the TextView itself, so two parents up is the row holding the other
        // controls.
        View row = find(activity.findViewById(R.id.list), sn);
        ((View) row.getParent().getParent()).findViewById(id).performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the activity the starter started for a result, plays it, and hands its result back. */
    private static <T extends Activity> T answered(Activity starter, Class<T> type, Consumer<T> play) {
        // Takes the next start-for-result recorded on the starter, which also removes it. The
        // target is built from that intent and the play callback is run on it. The target's result
        // code and intent are then delivered back to the starter.
        IntentForResult started = shadowOf(starter).getNextStartedActivityForResult();
        T done = Robolectric.buildActivity(type, started.intent).setup().get();
        idle();
        play.accept(done);
        shadowOf(starter).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
        return done;
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_message_toast)).getText().toString();
    }

    /** The camera button, the camera playing a JPEG, the compressed photo on the row. */
    private String photo(String sn) {
        // The camera button opens PickImageActivity for a result. Inside it, the camera's
        // EXTRA_OUTPUT URI receives a 1600x1200 JPEG at quality 100, and RESULT_OK is delivered to
        // the picker. Once the picker's result reaches the scan screen, the original file is gone
        // and the row's path points at the compressed copy.
        tap(sn, R.id.button_camera);
        String[] original = new String[1];
        answered(activity, PickImageActivity.class, pick -> {
            Intent camera = shadowOf(pick).getNextStartedActivityForResult().intent;
            try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
            original[0] = PictureIntents.getPicture(shadowOf(pick).getResultIntent()).path;
        });
        assertFalse("the original is removed", new File(original[0]).exists());
        return cached(sn).path;
    }

    @Test
    public void scannedPairIsCheckedForInsuranceAndSavedForTheDay() {
        // The insured serial paired with a fresh bill brings up an alert whose message reports the
        // insurance state.
        String bill = pair(INSURED);
        assertEquals("已投碎屏险", ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(bill, cached(INSURED).wayBill);
        assertTrue(AppHost.screen(activity).contains("[" + bill + "] [" + INSURED + "]"));
        type(bill, INSURED);
        // The list holds every tone from this test, covering both scans and the repeated typed
        // pair.
        assertEquals("the same pair typed again plays the repeat tone", List.of(32, 36, 32, 34), tones);
        // A ten-digit bill, shorter than the 13-character bills unique builds, is refused with a
        // rule toast.
        type("7700000000", INSURED);
        assertEquals("运单号不符合规则", toast());
    }

    @Test
    public void aSerialScannedWhileTheLastIsLookedUpKeepsBoth() {
        TestScheduler io = new TestScheduler();
        // Rx io work waits for triggerActions, so serial b is scanned while a's lookup is still
        // pending; afterwards both rows carry the same bill.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        String a = unique("HMA");
        String b = unique("HMA");
        String bill = unique("77");
        scan(bill);
        scan(a);
        scan(b);
        io.triggerActions();
        idle();
        assertEquals(bill, cached(a).wayBill);
        assertEquals(bill, cached(b).wayBill);
    }

    @Test
    public void cameraPhotoIsKeptOnTheRowAndTheEditorClearsIt() {
        String sn = unique("HMA");
        pair(sn);
        String path = photo(sn);
        assertTrue(new File(path).isFile());
        tap(sn, R.id.image_photo);
        // The editor's delete and its confirmation return a result that clears the row's path to
        // "" and removes the compressed file.
        answered(activity, PhotoBrowseEditActivity.class, editor -> {
            editor.findViewById(R.id.button_photo_delete).performClick();
            confirm();
        });
        assertEquals("", cached(sn).path);
        assertFalse(new File(path).exists());
    }

    @Test
    public void selectedRowsAndTheirPhotosAreDeleted() {
        String a = unique("HMA");
        String b = unique("HMA");
        pair(a);
        String path = photo(a);
        pair(b);
        // Tapping each row's checkbox updates the selection count shown above the list.
        tap(a, R.id.cb_select);
        tap(b, R.id.cb_select);
        assertTrue(AppHost.screen(activity).contains("[已选择2个]"));
        // Deleting the selection after confirmation removes both rows, the photo file of a and b's
        // list entry.
        activity.findViewById(R.id.delete).performClick();
        confirm();
        assertNull(cached(a));
        assertNull(cached(b));
        assertFalse(new File(path).exists());
        assertFalse(AppHost.screen(activity).contains(b));
    }

    private static PdaPart.Confirmation sent(String sn) {
        // Returns the first recorded confirmation whose deviceSn field equals the SN, or null.
        for (PdaPart.Confirmation c : PdaPart.confirmations) {
            if (sn.equals(c.fields.get("deviceSn"))) return c;
        }
        return null;
    }

    private static List<String> unsent() {
        List<String> sns = new ArrayList<>();
        // Collects the SNs of every row getList returns; a row still present after the upload is
        // read as not sent.
        for (PdaScanCache row : DbOperateManager.getInstance().getPdaScanCacheOperate().getList()) sns.add(row.sn);
        return sns;
    }

    @Test
    public void uploadConfirmsEachUnsentRowWithItsPhotoAndKeepsARefusedOne() throws Exception {
        String a = unique("HMA");
        String b = unique("HMA");
        String billA = pair(a);
        // The photo bytes are read before the upload so they can be compared with the bytes sent.
        byte[] jpeg = Files.readAllBytes(new File(photo(a)).toPath());
        String billB = pair(b);
        // One tap uploads every unsent row. The photo row sends its JPEG and bill, the row without
        // a photo sends a null photo, and both rows leave the cache.
        activity.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(billA, sent(a).fields.get("billCode"));
        assertEquals("12.34", sent(a).fields.get("confirmCode"));
        assertArrayEquals(jpeg, sent(a).photo);
        assertNull(sent(b).photo);
        assertFalse(unsent().contains(a) || unsent().contains(b));
        android.support.v4.app.Fragment screen = activity.getSupportFragmentManager().getFragments().get(0);
        // The progress dialog fragment is removed once the upload ends.
        assertNull(screen.getChildFragmentManager().findFragmentByTag("fragment_progress_dialog"));

        // Pairing b again and uploading is refused by the backend as an already confirmed device.
        // The toast names the SN and the refused row stays in the cache.
        scan(billB);
        scan(b);
        activity.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("该设备已确认：" + b, toast());
        assertTrue(unsent().contains(b));
    }
}
