/*
 * Clears, by reflection, the static fields that hold an instance of their own class in the
 * database manager, the DAO manager and both cache operates. It also renders lists of cached rows
 * as their bills joined by commas, so a test can compare them as one string.
 */
package com.brivitro.db;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.manager.base.DaoManager;
import com.brivitro.db.manager.operate.PdaScanCacheOperate;
import com.brivitro.db.manager.operate.RepairScanCacheOperate;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.db.table.RepairScanCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test helper: drops the singletons so each test opens its own database. */
public class DbTestSupport {
    public static void resetSingletons() {
        try {
            for (Class<?> c : new Class<?>[]{DbOperateManager.class, DaoManager.class,
                    PdaScanCacheOperate.class, RepairScanCacheOperate.class}) {
                for (Field f : c.getDeclaredFields()) {
                    // Only fields typed as the class itself are cleared; other static fields of
                    // these classes keep their values.
                    if (f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The bills of the rows, in order, joined by commas. */
    public static String bills(List<?> rows) {
        List<String> bills = new ArrayList<>();
        for (Object row : rows) {
            // A row that is not a PdaScanCache is cast to RepairScanCache; an empty list joins to
            // an empty string.
            bills.add(row instanceof PdaScanCache ? ((PdaScanCache) row).getWayBill()
                    : ((RepairScanCache) row).getRepairBill());
        }
        return String.join(",", bills);
    }
}
