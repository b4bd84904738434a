/*
 * Maps PdaScanCache objects to the PDA_SCAN_CACHE table for greenDAO. Each of the seven columns
 * keeps one fixed position throughout: Property ordinal n, SQL parameter n+1 in bindValues, and
 * cursor column offset+n in readKey and readEntity. Adding or reordering a column means changing
 * createTable, Properties, both bindValues and both readEntity methods together. After an insert,
 * the _id key is filled from SQLite's row id.
 */
package com.brivitro.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.brivitro.db.table.PdaScanCache;

// THIS CODE IS WRITTEN BY HAND IN THE FORM greenDAO 3.3.0 GENERATES.

/**
 * DAO for table "PDA_SCAN_CACHE".
 */
public class PdaScanCacheDao extends AbstractDao<PdaScanCache, Long> {

    public static final String TABLENAME = "PDA_SCAN_CACHE";

    /**
     * Properties of entity PdaScanCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. true marks _id as the primary key, and the
         * last argument is the SQL column name that queries use.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property WayBill = new Property(1, String.class, "wayBill", false, "WAY_BILL");
        public final static Property Sn = new Property(2, String.class, "sn", false, "SN");
        /**
         * int.class: scanType and uploadState are primitives, so they are never null, which
         * matches their NOT NULL columns.
         */
        public final static Property ScanType = new Property(3, int.class, "scanType", false, "SCAN_TYPE");
        public final static Property UploadState = new Property(4, int.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
    }


    public PdaScanCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is, even if its columns differ
        // from this layout. MigrationHelper renames the old table away before calling this with
        // true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_SCAN_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"WAY_BILL\" TEXT," + // 1: wayBill
                "\"SN\" TEXT," + // 2: sn
                "\"SCAN_TYPE\" INTEGER NOT NULL ," + // 3: scanType
                "\"UPLOAD_STATE\" INTEGER NOT NULL ," + // 4: uploadState
                "\"DATE\" TEXT," + // 5: date
                "\"PATH\" TEXT);"); // 6: path
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaScanCache entity) {
        // clearBindings resets every parameter to NULL. A null field that is skipped below is then
        // stored as NULL, not as a value left over from an earlier entity bound to the same
        // statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id stays unbound (NULL), which lets AUTOINCREMENT choose the row id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String wayBill = entity.getWayBill();
        if (wayBill != null) {
            stmt.bindString(2, wayBill);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }
        // Parameter 4 is Property ordinal 3 plus one, since SQL parameters count from 1 and
        // ordinals from 0. No null check is needed because the getters return primitives.
        stmt.bindLong(4, entity.getScanType());
        stmt.bindLong(5, entity.getUploadState());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaScanCache entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String wayBill = entity.getWayBill();
        if (wayBill != null) {
            stmt.bindString(2, wayBill);
        }

        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(3, sn);
        }
        stmt.bindLong(4, entity.getScanType());
        stmt.bindLong(5, entity.getUploadState());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + n reads column n of this table's block, so the same code works wherever in the
        // cursor that block starts.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PdaScanCache readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong on NULL yields 0 rather
        // than null. scanType and uploadState are read directly because the table forbids NULL
        // there.
        PdaScanCache entity = new PdaScanCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wayBill
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sn
            cursor.getInt(offset + 3), // scanType
            cursor.getInt(offset + 4), // uploadState
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PdaScanCache entity, int offset) {
        // Refills an existing object instead of building a new one, using the same column order as
        // the constructor call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWayBill(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanType(cursor.getInt(offset + 3));
        entity.setUploadState(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(PdaScanCache entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so get_id returns the new key
        // after an insert. For an INTEGER PRIMARY KEY the row id and _id are the same value.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PdaScanCache entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PdaScanCache entity) {
        // An entity with no _id yet counts as not stored.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO's entities.
        return true;
    }

}
