/*
 * Open helper whose database version is DaoMaster2's schema version, which keeps the two in step.
 */
package com.evrovel.hardware.scanner.kuaiShou.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the "kuaishou" database at DaoMaster2's schema version.
 */
public class DatabaseUpgradeHelper extends DatabaseOpenHelper {

    public DatabaseUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster2.SCHEMA_VERSION);
    }
}
