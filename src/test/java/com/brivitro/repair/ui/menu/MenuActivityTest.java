/*
 * Enters MenuActivity the way a finished login leaves it, with the app started and a user saved.
 * It checks the cache purge that runs on entry, the home grid's entries, switching between tabs,
 * and that back does not close the menu. enter and shown are public so other menu tests, such as
 * MenuSettingFragmentTest, can reach the same state.
 */
package com.brivitro.repair.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brivitro.base.widget.list.ListGroup;
import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.manager.base.DateUtils;
import com.brivitro.db.manager.operate.PdaScanCacheOperate;
import com.brivitro.db.manager.operate.RepairScanCacheOperate;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.db.table.RepairScanCache;
import com.brivitro.repair.AppHost;
import com.brivitro.repair.R;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.history.pda.PdaHistoryActivity;
import com.brivitro.repair.ui.menu.fragment.MenuSettingFragment;
import com.brivitro.repair.ui.menu.tab1.HomeMenuFragment;
import com.brivitro.repair.ui.pda.PdaScanActivity;
import com.brivitro.repair.ui.repair.RepairScanActivity;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu's tabs, the home grid's entries, the cache purge on entry, back that does not leave. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** The menu as the login leaves it: started up, the user saved. Run {@code before} first (db ready). */
    public static MenuActivity enter(Runnable before) throws Exception {
        AppHost.startUp();
        // The callback runs after startUp, once the database can be used, and before the activity
        // is built, so rows it seeds are present when the purge on entry runs.
        before.run();
        UseInfoEntity user = new UseInfoEntity();
        // The company and code saved here are what the settings tab shows as the account,
        // "C01.U7".
        user.setU_company("C01");
        user.setU_code("U7");
        RuntimeData.save(user);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Fragment shown(MenuActivity activity) {
        // Returns the first fragment, in manager order, that is added and not hidden, because the
        // tabs are switched by hiding and showing fragments. Returns null when no fragment is
        // visible.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsGridPurgeAndBack() throws Exception {
        // "old" is the date 16 days before today, used for rows the purge may remove; "now" is
        // today.
        String old = DateUtils.getDateBefore(16), now = DateUtils.formatDate(new Date());
        // A real temporary file serves as the photo of an old PDA row, so the purge's file
        // deletion can be checked.
        File oldImage = File.createTempFile("old", ".jpg");
        MenuActivity activity = enter(() -> {
            PdaScanCacheOperate pda = DbOperateManager.getInstance().getPdaScanCacheOperate();
            RepairScanCacheOperate repair = DbOperateManager.getInstance().getRepairScanCacheOperate();
            // Both caches are emptied first, so the counts below cover only the rows seeded here.
            pda.deleteAll();
            repair.deleteAll();
            pda.insert(new PdaScanCache(null, "W1", "S1", 1, 1, old, oldImage.getPath()));
            pda.insert(new PdaScanCache(null, "W2", "S2", 1, 0, old, null));
            pda.insert(new PdaScanCache(null, "W3", "S3", 1, 1, now, null));
            repair.insert(new RepairScanCache(null, "R1", null, 1, old));
            repair.insert(new RepairScanCache(null, "R2", null, 0, now));
        });
        PdaScanCacheOperate pda = DbOperateManager.getInstance().getPdaScanCacheOperate();
        RepairScanCacheOperate repair = DbOperateManager.getInstance().getRepairScanCacheOperate();
        // Only old rows whose integer flag is 1 are purged. For example, W1 (old, flag 1) and its
        // image file are gone, W2 (old, flag 0) and W3 (today) remain, and likewise R1 is gone
        // while R2 remains.
        assertFalse(oldImage.exists());
        assertTrue(pda.getBeanByBill("W1").isEmpty());
        // getBeanByBill("W") finds both remaining W rows, so it matches bills by more than exact
        // equality.
        assertEquals(2, pda.getBeanByBill("W").size());
        assertTrue(repair.getBeanByBill("R1").isEmpty());
        assertEquals(1, repair.getBeanByBill("R").size());

        assertTrue(shown(activity) instanceof HomeMenuFragment);
        assertTrue(AppHost.screen(activity).contains("[维修确认] [维修拍照] [查询] [维修确认查询]"));
        RecyclerView grid = ((ListGroup) activity.findViewById(R.id.list)).getRecyclerView();
        // Entry i is the activity expected when grid position i is clicked; positions 0 and 3 are
        // null and are not clicked.
        Class<?>[] targets = {null, PdaScanActivity.class, RepairScanActivity.class, null, PdaHistoryActivity.class};
        for (int i = 0; i < targets.length; i++) {
            if (targets[i] == null) continue;
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration reads only
            // the start caused by its own click.
            String next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
            assertEquals(targets[i].getName(), next);
        }

        activity.findViewById(R.id.tabSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MenuSettingFragment);
        activity.findViewById(R.id.tabHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeMenuFragment);

        // Back is consumed by the menu, and the activity is not finishing afterwards.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
