/*
 * Drives PdaHistoryActivity against cached PDA scan rows. It seeds one row dated today and two
 * dated three days earlier, only one of which has a photo path. It then checks which bills the
 * list shows for the default day, for a day picked in the date dialog, after a typed search and
 * after a scanner broadcast. Last, it checks that tapping the photo row's image opens the photo
 * viewer. Screen text from AppHost.screen is matched as bracketed values such as
 * "[7731000000111]", so a check hits a whole field value, and the main looper is idled before each
 * read because the list refreshes there.
 */
package com.brivitro.repair.ui.history.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.repair.AppHost;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.photo.PhotoBrowseEditActivity;
import com.brivitro.utils.DateUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Rows of a day, another day from the picker, a typed or scanned search on that day, a row's photo. */
@RunWith(RobolectricTestRunner.class)
public class PdaHistoryActivityTest {

    /**
     * Inserts one cache row whose date is the calendar's day in DateUtils.formatDate form, the
     * same form the history screen lists by. The two constant integer arguments are identical for
     * every seeded row, so only bill, SN, day and photo path differ between rows.
     */
    private static void save(String wayBill, String sn, Calendar day, String path) {
        DbOperateManager.getInstance().getPdaScanCacheOperate()
                .insert(new PdaScanCache(null, wayBill, sn, 1, 0, DateUtils.formatDate(day.getTime()), path));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text. It returns that
     * view's grandparent as the row, so the row's other children (bill text, image) can be looked
     * up by id. It returns null when nothing matches, and a later findViewById on that result
     * would then throw.
     */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (View) view.getParent().getParent();
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void showsRowsOfTheChosenDaySearchesThemAndOpensAPhoto() throws Exception {
        ShadowBuild.setModel("N2");
        AppHost.startUp();
        Calendar today = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        // Three days back puts two of the rows on a day other than today, so the default listing
        // and the picked day show disjoint rows.
        before.add(Calendar.DAY_OF_MONTH, -3);
        save("7731000000111", "02SN0000111", today, null);
        save("7731000000222", "02SN0000222", before, "/tmp/row-photo.jpg");
        save("7731000000333", "02SN0000333", before, null);

        // After setup and one idle, the screen lists only today's row, so the default day is the
        // current date.
        PdaHistoryActivity activity = Robolectric.buildActivity(PdaHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = AppHost.screen(activity);
        assertTrue(shown, shown.contains("[7731000000111]") && shown.contains("[02SN0000111]"));
        assertFalse(shown, shown.contains("7731000000222"));
        // The row is found by its SN text, and the bill in the same row's way_bill_tv confirms
        // that both values belong to one list item.
        View today1 = row(activity.getWindow().getDecorView(), "02SN0000111");
        assertEquals("7731000000111", ((TextView) today1.findViewById(R.id.way_bill_tv)).getText().toString());

        activity.findViewById(R.id.startDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's positive button is expected to be tinted with the app's color_main
        // resource.
        assertEquals(activity.getResources().getColor(R.color.color_main),
                picker.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        // updateDate alone changes nothing on screen; the positive click is what hands the date to
        // the activity, which then reloads the list for that day.
        picker.updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown = AppHost.screen(activity);
        // The chosen date is shown in the same formatDate form used for the stored rows, e.g. the
        // day three days before today.
        assertTrue(shown, shown.contains("[" + DateUtils.formatDate(before.getTime()) + "]"));
        assertTrue(shown, shown.contains("[7731000000222]") && shown.contains("[7731000000333]"));
        assertFalse(shown, shown.contains("7731000000111"));

        ((EditText) activity.findViewById(R.id.billTv)).setText("02SN0000333");
        // The typed text is an SN, and the row kept is bill 333, whose SN it is, so the search
        // matches on the SN column as well. It stays within the picked day.
        activity.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown = AppHost.screen(activity);
        assertTrue(shown, shown.contains("[7731000000333]"));
        assertFalse(shown, shown.contains("7731000000222"));

        // A broadcast with this action and a "data" extra behaves like a hardware scan. Scanning
        // bill 222 replaces the earlier typed search, so 222 shows and 333 is gone.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.receive_scan_action").putExtra("data", "7731000000222"));
        shadowOf(Looper.getMainLooper()).idle();
        shown = AppHost.screen(activity);
        assertTrue(shown, shown.contains("[7731000000222]"));
        assertFalse(shown, shown.contains("7731000000333"));

        // Bill 222's row is the only seeded row with a photo path, so its image view is the one
        // that opens the viewer.
        row(activity.getWindow().getDecorView(), "7731000000222").findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoBrowseEditActivity.class.getName(), viewer.getComponent().getClassName());
        // The default passed here is true, so reading false proves the extra was put explicitly
        // and the viewer opens without deleting.
        assertFalse(viewer.getBooleanExtra("key_image_delete", true));
        // The picture handed to the viewer carries the row's stored path unchanged.
        assertEquals("/tmp/row-photo.jpg", ((XPicture) PhotoBrowseEditActivity.extractPictures(viewer).get(0)).path);
    }
}
