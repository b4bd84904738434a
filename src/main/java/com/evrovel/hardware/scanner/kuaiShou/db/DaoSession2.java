package com.evrovel.hardware.scanner.kuaiShou.db;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class DaoSession2 extends AbstractDaoSession {

    public DaoSession2(Database db) {
        super(db);
    }

    /**
     * Called by ScannerInitializer; the session holds no tables that need setting up.
     */
    public void init() {
    }
}
