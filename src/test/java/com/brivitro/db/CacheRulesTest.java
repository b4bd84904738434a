/*
 * Robolectric tests of the two scan caches reached through DbOperateManager. PDA rows hold a bill,
 * code, scan type, upload state, date and path; repair rows hold a bill, path, state and date.
 * Each test resets the database singletons, and pda and repair initialise the manager before
 * returning an operate object. Rows are dated TODAY or OLD, twenty days back, so the 15-day limit
 * falls between them. The last test builds a version-1 file by hand and checks that opening it
 * through the manager keeps its rows and makes path updates work.
 */
package com.brivitro.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.manager.base.DateUtils;
import com.brivitro.db.manager.operate.PdaScanCacheOperate;
import com.brivitro.db.manager.operate.RepairScanCacheOperate;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.db.table.RepairScanCache;

import java.io.File;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the caches rest on: day filters, upload state, search, upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's App comes with com.brivitro.repair
public class CacheRulesTest {
    static final String TODAY = DateUtils.formatDate(new Date());
    /**
     * Twenty days back, which is past the 15-day limit the tests pass to getListByDay and
     * deleteByDay.
     */
    static final String OLD = DateUtils.getDateBefore(20);

    Application app;

    @Before public void fresh() {
        // Resets the singletons so each test opens the database afresh.
        DbTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    PdaScanCacheOperate pda() {
        // Initialises the manager before each lookup, so either helper can be the first call in a
        // test.
        DbOperateManager.getInstance().init(app);
        return DbOperateManager.getInstance().getPdaScanCacheOperate();
    }

    RepairScanCacheOperate repair() {
        DbOperateManager.getInstance().init(app);
        return DbOperateManager.getInstance().getRepairScanCacheOperate();
    }

    @Test public void pdaOnlyUploadedOldRowsAgeOutAndOnlyPendingRowsChange() {
        PdaScanCacheOperate pda = pda();
        // Constructor fields in order are id, bill, code, scan type, upload state, date and path;
        // the assertions below show that state 1 marks a row as uploaded.
        pda.insert(new PdaScanCache(null, "W1", "S1", 1, 1, OLD, null));
        pda.insert(new PdaScanCache(null, "W2", "S2", 1, 0, OLD, null));
        pda.insert(new PdaScanCache(null, "W3", "S3", 1, 1, TODAY, null));
        pda.insert(new PdaScanCache(null, "W4", "S4", 2, 0, TODAY, null));
        // getList returns only rows in state 0, newer first: W4 and then W2.
        assertEquals("W4,W2", DbTestSupport.bills(pda.getList()));
        assertEquals("W4", DbTestSupport.bills(pda.getListByScanType(2)));
        // getListByDay returns uploaded rows older than the limit; W1 is the only one.
        assertEquals("W1", DbTestSupport.bills(pda.getListByDay(15)));
        pda.updatePath("W3", "S3", "/img/3.jpg");
        // W3 is already uploaded, so updatePath leaves its path null.
        assertNull(pda.getBeanByBill("W3").get(0).getPath());
        // uploadSuccess needs the bill and the code to match the same row; W2 with S4 matches
        // nothing, so W2 stays pending.
        pda.uploadSuccess("W2", "S4");
        assertEquals("W4,W2", DbTestSupport.bills(pda.getList()));
        pda.deleteByDay(15);
        // deleteByDay removed only W1, the old uploaded row; W2 is also old but pending, so it
        // stays.
        assertEquals("W2,W3,W4", DbTestSupport.bills(pda.QueryAll(PdaScanCache.class)));
    }

    @Test public void repairRowsAgeOutWhateverTheirStateAndABillIsKeptOnce() {
        RepairScanCacheOperate repair = repair();
        // Repair constructor fields in order are id, bill, path, state and date.
        repair.insert(new RepairScanCache(null, "R1", null, 0, OLD));
        repair.insert(new RepairScanCache(null, "R2", null, 1, TODAY));
        // Inserting bill R2 again leaves a single R2 row, and getHistory below shows its path is
        // still null.
        repair.insert(new RepairScanCache(null, "R2", "/img/again.jpg", 0, TODAY));
        repair.insert(new RepairScanCache(null, "R", null, 1, OLD));
        assertEquals("a bill inside another is a bill of its own", "R1,R", DbTestSupport.bills(repair.getHistoryByDate(OLD)));
        // getList returns only rows in state 0; R2 keeps the state 1 from its first insert, so
        // only R1 appears.
        assertEquals("R1", DbTestSupport.bills(repair.getList()));
        // Repair rows older than 15 days are deleted whatever their state, so R1 in state 0 and R
        // in state 1 both go.
        repair.deleteByDay(15);
        assertEquals("R2", DbTestSupport.bills(repair.getHistory()));
        assertNull(repair.getHistory().get(0).getPath());
    }

    /** Both searches keep to the chosen day and to the bills (or PDA codes) holding the keyword. */
    @Test public void searchMatchesTheKeywordOnTheDay() {
        PdaScanCacheOperate pda = pda();
        pda.insert(new PdaScanCache(null, "W-K1", "S1", 1, 0, TODAY, null));
        pda.insert(new PdaScanCache(null, "W2", "S-K1", 1, 0, TODAY, null));
        pda.insert(new PdaScanCache(null, "W3", "S3", 1, 0, TODAY, null));
        pda.insert(new PdaScanCache(null, "W-K1-old", "S4", 1, 0, OLD, null));
        // K1 is found in W-K1's bill and in W2's code; W-K1-old also matches but has a different
        // date, so it is left out.
        assertEquals("W-K1,W2", DbTestSupport.bills(pda.search("K1", TODAY)));

        RepairScanCacheOperate repair = repair();
        repair.insert(new RepairScanCache(null, "R-K1", null, 0, TODAY));
        repair.insert(new RepairScanCache(null, "R3", null, 0, TODAY));
        repair.insert(new RepairScanCache(null, "R-K1-old", null, 0, OLD));
        assertEquals("R-K1", DbTestSupport.bills(repair.search("K1", TODAY)));
        // An empty day string cannot be parsed, and isDateOneBigger then returns false.
        assertFalse("an unparseable day is not later", DateUtils.isDateOneBigger("", TODAY));
    }

    @Test public void upgradeFromAnOlderSchemaKeepsTheRows() {
        // The file is created at the app's database path before the manager opens it, so the
        // manager finds this older schema.
        File file = app.getDatabasePath("zto_repair.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old PDA table has no PATH column, and the old repair table holds only the bill and
        // the date.
        old.execSQL("CREATE TABLE \"PDA_SCAN_CACHE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"WAY_BILL\" TEXT,\"SN\" TEXT,\"SCAN_TYPE\" INTEGER NOT NULL ,\"UPLOAD_STATE\" INTEGER NOT NULL ,\"DATE\" TEXT)");
        old.execSQL("CREATE TABLE \"REPAIR_SCAN_CACHE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"REPAIR_BILL\" TEXT,\"DATE\" TEXT)");
        old.execSQL("INSERT INTO PDA_SCAN_CACHE (WAY_BILL, SN, SCAN_TYPE, UPLOAD_STATE, DATE) VALUES (?,?,?,?,?)",
                new Object[]{"W1", "S1", 2, 0, TODAY});
        old.execSQL("INSERT INTO REPAIR_SCAN_CACHE (REPAIR_BILL, DATE) VALUES (?,?)", new Object[]{"R1", TODAY});
        // Setting the user version to 1 marks the file as an older schema for the manager to
        // upgrade when it opens it.
        old.setVersion(1);
        old.close();

        PdaScanCacheOperate pda = pda();
        PdaScanCache row = pda.getList().get(0);
        assertEquals("W1 S1 2 " + TODAY, row.getWayBill() + " " + row.getSn() + " " + row.getScanType() + " " + row.getDate());
        // updatePath now stores the path, so the upgrade added the column; the row's state of 0
        // lets the update apply.
        pda.updatePath("W1", "S1", "/img/1.jpg");
        assertEquals("/img/1.jpg", pda.getBeanByBill("W1").get(0).getPath());
        // The repair row survives the upgrade as well.
        assertEquals("R1", DbTestSupport.bills(repair().getList()));
    }
}
