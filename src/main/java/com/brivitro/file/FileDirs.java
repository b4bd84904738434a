/*
 * Builds the app's storage directory paths under the external storage root and creates the
 * directories on demand. A root-level folder and a repair folder inside it are computed lazily and
 * cached in static fields, and every other path is a fixed suffix on one of those two. createDirs
 * passes all seven paths through ensureDir, and toUri turns a file into a content Uri through a
 * FileProvider.
 */
package com.brivitro.file;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileDirs {
    private static String ztoDir;
    private static String repairDir;
    /**
     * Read once at class load, so later changes to the storage root are not picked up.
     */
    private static final String externalRoot = Environment.getExternalStorageDirectory().getPath();

    public static Uri toUri(Context context, File file) {
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(context, "com.brivitro.repair.fileProvider", file);
    }

    public static String getRepairDir() {
        if (TextUtils.isEmpty(repairDir)) {
            // The repair path ends with a slash, so derived paths gain a double slash: with root
            // "/sdcard" this gives "/sdcard/zto/repair/", and getImageDir gives
            // "/sdcard/zto/repair//image", which java.io.File normalizes to a single slash.
            repairDir = String.format(Locale.CHINESE, "%s/%s/%s", externalRoot, "zto", "repair/");
        }
        return repairDir;
    }

    public static String getDownloadDir() {
        return getZtoDir() + "/download";
    }

    public static String getFileCacheDir() {
        return getRepairDir() + "/file/cache";
    }

    public static String getImageCacheDir() {
        return getRepairDir() + "/image/cache";
    }

    public static String getZtoDir() {
        if (TextUtils.isEmpty(ztoDir)) {
            ztoDir = String.format(Locale.CHINESE, "%s/%s", externalRoot, "zto");
        }
        return ztoDir;
    }
    public static String getImageDir() {
        return getRepairDir() + "/image";
    }
    public static String getSerialDir() {
        return getZtoDir() + "/serial";
    }

    /**
     * Ensures that the application's directories exist, creating any that are missing
     */
    public static void createDirs() {
        ensureDir(getZtoDir());
        ensureDir(getRepairDir());
        ensureDir(getDownloadDir());
        ensureDir(getSerialDir());
        ensureDir(getImageCacheDir());
        ensureDir(getImageDir());
        ensureDir(getFileCacheDir());
    }

    public static void ensureDir(String dir) {
        File file = new File(dir);
        // mkdirs also creates any missing parents, so each path can be ensured regardless of
        // whether its parent was ensured first.
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
