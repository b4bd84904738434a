/*
 * Opens the app's greenDAO database under a fixed file name and hands out an encrypted writable
 * connection to it. copyAttachedDatabase can seed a database from a same-named file in assets,
 * copying it only when no such file exists yet. onUpgrade passes both scan cache DAO classes to
 * MigrationHelper when the schema version rises.
 */
package com.brivitro.db;

import android.content.Context;
import android.util.Log;

import com.brivitro.db.dao.DaoMaster;
import com.brivitro.db.dao.PdaScanCacheDao;
import com.brivitro.db.dao.RepairScanCacheDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "DatabaseOpenHelper";
    private Context context;

    public DatabaseOpenHelper(Context context) {
        super(context, "zto_repair.db", null);
    }

    public Database GetDatabase() {
        // Each call asks the helper for an encrypted writable database opened with the key given
        // here.
        return getEncryptedWritableDb("DB_PASSWORD_PLACEHOLDER");
    }

    /**
     * 数据库文件不存在时，从 assets 目录以二进制形式拷贝一份
     * @param context 上下文
     * @param dbName  assets目录下对应的数据库名字（被拷贝的）
     */
    public void copyAttachedDatabase(Context context,String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        Log.d(TAG, "数据库路径:" + dbFile.getAbsolutePath());

        // An existing file is never overwritten, whatever its contents.
        if(dbFile.exists()){
            return;
        }
        // The databases directory may not exist before the first database is created.
        dbFile.getParentFile().mkdirs();

        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(dbName);
            os = new FileOutputStream(dbFile);

            byte[] buffer = new byte[8 * 1024];
            int len = 0;
            // Copies in 8 KiB chunks until read signals the end of the asset.
            while ((len = is.read(buffer, 0, buffer.length)) > 0)
                os.write(buffer, 0, len);
            os.flush();
            os.close();
            is.close();
            Log.d(TAG, "数据库还原成功.");
        } catch (IOException e) {
            Log.e(TAG, "Failed to open file", e);
            // A partly copied file is removed, so the next call copies it again.
            dbFile.delete();
        }
    }

    /**
     * 如果 oldVersion < newVersion 则迁移表结构
     *
     * @param db         database
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        // Migration runs only for a real version increase; equal or lower versions get only the
        // parent's upgrade.
        if (oldVersion < newVersion) {
            MigrationHelper.migrate(db, PdaScanCacheDao.class, RepairScanCacheDao.class);
        }
    }
}
