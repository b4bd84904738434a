/*
 * Runs the PDA scan cache and the repair scan cache through one initialized DbOperateManager,
 * checking insert, listing, date filters, path update, upload marking, search and deletion against
 * dates of today and twenty days back.
 */
package com.brivitro.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitro.db.DbTestSupport;
import com.brivitro.db.manager.base.DateUtils;
import com.brivitro.db.manager.operate.PdaScanCacheOperate;
import com.brivitro.db.manager.operate.RepairScanCacheOperate;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.db.table.RepairScanCache;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Both caches through DbOperateManager.init, as DBInit starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's App comes with com.brivitro.repair
public class DbOperateManagerTest {
    static final String TODAY = DateUtils.formatDate(new Date());
    /**
     * Twenty days back, so deleteByDay(15) below removes rows with this date while rows dated
     * today stay.
     */
    static final String OLD = DateUtils.getDateBefore(20);

    @Before public void fresh() { DbTestSupport.resetSingletons(); }

    @Test public void bothCachesStoreListUpdateSearchAndDelete() {
        DbOperateManager.getInstance().init(RuntimeEnvironment.getApplication());
        PdaScanCacheOperate pda = DbOperateManager.getInstance().getPdaScanCacheOperate();
        assertTrue(pda.insert(new PdaScanCache(null, "W1", "SN-A", 1, 0, TODAY, null)));
        assertTrue(pda.insert(Arrays.asList(new PdaScanCache(null, "W2", "SN-B", 2, 0, TODAY, null),
                new PdaScanCache(null, "W3", "SN-C", 1, 1, OLD, null))));
        // Three rows are stored, but the test expects getList to give two, W1 and W2, leaving out
        // W3.
        assertEquals(2, pda.getList().size());
        assertEquals(2, pda.getHistoryByDate(TODAY).size());
        pda.updatePath("W1", "SN-A", "/img/a.jpg");
        assertEquals("/img/a.jpg", pda.getBeanByBill("W1").get(0).getPath());
        assertTrue(pda.uploadSuccess("W1", "SN-A"));
        // After W1 is marked uploaded, getList leaves it out, while search below still finds it by
        // serial and date.
        assertEquals("W2", DbTestSupport.bills(pda.getList()));
        assertEquals("W1", DbTestSupport.bills(pda.search("SN-A", TODAY)));
        assertTrue(pda.deleteBybill("W2", "SN-B"));
        // W2 is already gone and W3, dated twenty days back, lies outside fifteen days, so only W1
        // remains.
        assertTrue(pda.deleteByDay(15));
        assertEquals("W1", DbTestSupport.bills(pda.QueryAll(PdaScanCache.class)));

        RepairScanCacheOperate repair = DbOperateManager.getInstance().getRepairScanCacheOperate();
        assertTrue(repair.insert(new RepairScanCache(null, "R1", "/img/r1.jpg", 0, TODAY)));
        assertTrue(repair.insert(Arrays.asList(new RepairScanCache(null, "R2", null, 0, OLD))));
        // Unlike the PDA list, the test expects getHistory to give both rows, R1 then R2,
        // including the old one.
        assertEquals("R1,R2", DbTestSupport.bills(repair.getHistory()));
        assertEquals("R1", DbTestSupport.bills(repair.getHistoryByDate(TODAY)));
        assertEquals("R1", DbTestSupport.bills(repair.search("R1", TODAY)));
        assertTrue(repair.deleteByDay(15));
        // deleteByDay(15) has removed R2, so deleting R1 by bill empties the table.
        assertTrue(repair.deleteBybill("R1"));
        assertEquals(0, repair.getHistory().size());
    }
}
