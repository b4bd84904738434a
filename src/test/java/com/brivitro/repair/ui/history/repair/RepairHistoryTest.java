/*
 * Seeds three repair cache rows, two for today and one for 2026-11-01, then starts
 * RepairHistoryActivity from an explicit intent. The first child of the RecyclerView is a search
 * row holding the bill field, the date and a search button; record rows follow it. rows() cuts the
 * screen text down to that list, so each assertion compares the exact text of the search row plus
 * the listed records. Searching narrows the listed rows, and picking another date in the search
 * row's dialog reloads the list for that day.
 */
package com.brivitro.repair.ui.history.repair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.RepairScanCache;
import com.brivitro.repair.AppHost;
import com.brivitro.repair.R;
import com.brivitro.utils.DateUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** RepairHistoryActivity started by its intent lists the cached repair photos of a day and searches them. */
@RunWith(RobolectricTestRunner.class)
public class RepairHistoryTest {

    @Test
    public void listsTheDaysRowsSearchesAndPicksAnotherDay() throws Exception {
        AppHost.startUp();
        String today = DateUtils.formatDate(new Date());
        // Each row's photo path is built from its bill, e.g. "/photos/WX202612150011.jpg", so the
        // expected strings can be written from the bill alone.
        for (String[] row : new String[][]{{"WX202612150011", today}, {"WX202612150022", today}, {"WX202611010033", "2026-11-01"}}) {
            DbOperateManager.getInstance().getRepairScanCacheOperate().insert(new RepairScanCache(null, row[0], "/photos/" + row[0] + ".jpg", 0, row[1]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairHistoryActivity.class);
        RepairHistoryActivity screen = Robolectric.buildActivity(RepairHistoryActivity.class, intent).setup().get();
        idle();
        String both = "[WX202612150011] [/photos/WX202612150011.jpg] [WX202612150022] [/photos/WX202612150022.jpg] ";
        // Before any search, the field shows its placeholder text ahead of today's date, and both
        // of today's rows are listed in insertion order.
        assertEquals("[运单号] [" + today + "] [搜索] " + both, rows(screen));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The partial code "150022" leaves both of today's rows listed, while the full bill below
        // narrows the list to a single row.
        search(list, "150022");
        assertEquals("[150022] [" + today + "] [搜索] " + both, rows(screen));
        search(list, "WX202612150022");
        assertEquals("[WX202612150022] [" + today + "] [搜索] [WX202612150022] [/photos/WX202612150022.jpg] ", rows(screen));

        list.getChildAt(0).findViewById(R.id.startDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 10 is November, matching the
        // "2026-11-01" row.
        picker.updateDate(2026, 10, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[运单号] [2026-11-01] [搜索] [WX202611010033] [/photos/WX202611010033.jpg] ", rows(screen));
    }

    /** Types into the search row and taps its search button. */
    private static void search(RecyclerView list, String code) {
        ((EditText) list.getChildAt(0).findViewById(R.id.billTv)).setText(code);
        // The search controls live in list child 0, so they are looked up in that row rather than
        // on the activity.
        list.getChildAt(0).findViewById(R.id.search).performClick();
        idle();
    }

    /** The list's texts: search row and record rows, between the title and the delete button. */
    private static String rows(RepairHistoryActivity screen) {
        String shown = AppHost.screen(screen);
        // Keeps the text from just after the first "] ", which ends the title's bracket, up to the
        // delete button's bracket. For example, "[T] [a] [b] [删除]" gives "[a] [b] ", which is why
        // every expected string ends with a space.
        return shown.substring(shown.indexOf("] ") + 2, shown.indexOf("[删除]"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
