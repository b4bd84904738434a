/*
 * Rebuilds greenDAO tables to match their DAO's current createTable while keeping their rows.
 * migrate handles each DAO in turn: it reads the old column list through columns, moves the old
 * table aside under a _TEMP name, lets the DAO create the new table, copies back the columns both
 * layouts share, and drops the temp table. A table that did not exist before is only created.
 * Nothing here opens a transaction, so grouping the calls into one is left to the caller.
 */
package com.brivitro.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库升级：按新表结构重建给出的表，并保留旧数据
 */
public class MigrationHelper {

    /**
     * Each table is renamed aside, created anew by its DAO's createTable, and filled back with the
     * columns the old and new layouts share; a new NOT NULL column takes 0.
     */
    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The DaoConfig is built here only to read the table name the DAO class declares.
            String table = new DaoConfig(db, daoClass).tablename;
            String temp = table + "_TEMP";
            List<String> oldColumns = columns(db, table, false);
            // Drops any _TEMP table left over from a run that stopped midway, so the rename below
            // cannot clash with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // createTable is static, so invoke takes null as its target. Passing true means
                // CREATE TABLE IF NOT EXISTS.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException("createTable failed for " + daoClass.getName(), e);
            }
            if (oldColumns.isEmpty()) {
                continue;
            }
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            List<String> notNull = columns(db, table, true);
            // Walks the new table's columns. Example: old columns (A, B) and new columns (A, B, C
            // NOT NULL, D) give INSERT (A,B,C) SELECT A,B,0. D is left out and takes its column
            // default, which is NULL when none is declared.
            for (String column : columns(db, table, false)) {
                String value;
                if (oldColumns.contains(column)) {
                    value = "\"" + column + "\"";
                } else if (notNull.contains(column)) {
                    value = "0";
                } else {
                    continue;
                }
                // The length check leaves the comma off the first entry.
                into.append(into.length() == 0 ? "" : ",").append('"').append(column).append('"');
                select.append(select.length() == 0 ? "" : ",").append(value);
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    /** Column names of a table (only the NOT NULL ones when notNullOnly); empty when it is missing. */
    private static List<String> columns(Database db, String table, boolean notNullOnly) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                if (!notNullOnly || cursor.getInt(cursor.getColumnIndex("notnull")) == 1) {
                    names.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
