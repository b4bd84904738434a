/*
 * Maps RepairScanCache objects to the REPAIR_SCAN_CACHE table for greenDAO. Each of the five
 * columns keeps one position throughout: Property ordinal n, statement parameter n+1 when binding,
 * and cursor column offset+n when reading. A column change therefore has to be made in
 * createTable, Properties, both bindValues and both readEntity methods at once. The _id key comes
 * from SQLite's row id after an insert.
 */
package com.brivitro.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.brivitro.db.table.RepairScanCache;

// THIS CODE IS WRITTEN BY HAND IN THE FORM greenDAO 3.3.0 GENERATES.

/**
 * DAO for table "REPAIR_SCAN_CACHE".
 */
public class RepairScanCacheDao extends AbstractDao<RepairScanCache, Long> {

    public static final String TABLENAME = "REPAIR_SCAN_CACHE";

    /**
     * Properties of entity RepairScanCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the column's position, true marks the primary key, and the last
         * argument is the column name used in SQL.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property RepairBill = new Property(1, String.class, "repairBill", false, "REPAIR_BILL");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * uploadState is the only primitive field here, matching the table's only NOT NULL column
         * besides the key.
         */
        public final static Property UploadState = new Property(3, int.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
    }


    public RepairScanCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true keeps an existing table as it is, whatever its columns. MigrationHelper calls this
        // with true after moving the old table aside.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_SCAN_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"REPAIR_BILL\" TEXT," + // 1: repairBill
                "\"PATH\" TEXT," + // 2: path
                "\"UPLOAD_STATE\" INTEGER NOT NULL ," + // 3: uploadState
                "\"DATE\" TEXT);"); // 4: date
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RepairScanCache entity) {
        // Resets all parameters to NULL so that skipped null fields are stored as NULL and not as
        // a value from an earlier entity.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // Leaving _id unbound when it is null lets AUTOINCREMENT assign the key.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String repairBill = entity.getRepairBill();
        if (repairBill != null) {
            stmt.bindString(2, repairBill);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        // Parameter 4 is ordinal 3 plus one. It is always bound because uploadState is a primitive
        // int.
        stmt.bindLong(4, entity.getUploadState());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RepairScanCache entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String repairBill = entity.getRepairBill();
        if (repairBill != null) {
            stmt.bindString(2, repairBill);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
        stmt.bindLong(4, entity.getUploadState());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this table's block, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RepairScanCache readEntity(Cursor cursor, int offset) {
        // isNull guards each nullable column, because getLong would turn NULL into 0. uploadState
        // is read as is since its column is NOT NULL.
        RepairScanCache entity = new RepairScanCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // repairBill
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.getInt(offset + 3), // uploadState
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RepairScanCache entity, int offset) {
        // Refills an existing object field by field, in the same column order as the constructor
        // call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRepairBill(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadState(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(RepairScanCache entity, long rowId) {
        // Writes the row id back into the entity, so it has its key right after insert. For an
        // INTEGER PRIMARY KEY this is the _id value.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RepairScanCache entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RepairScanCache entity) {
        // An entity with no _id yet counts as not stored.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits update calls on these entities.
        return true;
    }

}
