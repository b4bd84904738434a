/*
 * Holds the static database session that KSScannerManagerCopy's init creates; getDao returns null
 * until that has run.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.content.Context;

import com.evrovel.hardware.scanner.kuaiShou.db.DaoSession2;

import java.util.ArrayList;

public class KSScannerManager {

    static DaoSession2 dao;
    public KSScannerManager(Context context) {
        new ArrayList<>();
        new ArrayList<>();
    }

    public static DaoSession2 getDao() {
        return dao;
    }

}
