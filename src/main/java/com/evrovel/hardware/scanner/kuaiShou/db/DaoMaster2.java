/*
 * Schema entry of a greenDAO database that registers no DAO classes; each session it makes wraps
 * the same Database.
 */
package com.evrovel.hardware.scanner.kuaiShou.db;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the "kuaishou" database.
 */
public class DaoMaster2 extends AbstractDaoMaster {
    /**
     * DatabaseUpgradeHelper also uses this as the SQLite version, so raising it makes existing
     * databases go through an upgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession2 newSession() {
        return new DaoSession2(db);
    }

    @Override
    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db);
    }
}
