/*
 * Wraps the app-private SharedPreferences file named after the package. getString returns null for
 * a missing key. putString writes through one Editor shared by the instance and applies the change
 * asynchronously, without waiting for the disk write.
 */
package com.brivitro.repair.utils.sp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }
}
