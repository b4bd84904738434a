/*
 * Caches config objects keyed by their class's simple name, in memory through MapStore and
 * persisted as JSON strings through AppPreference. getConfig reads memory first, then the saved
 * string, and save writes both. Every static method goes through the singleton, so
 * getInstance().init(context) must have run first; otherwise they throw NullPointerException.
 */
package com.brivitro.repair.runtime;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivitro.base.util.LogUtils;
import com.brivitro.repair.utils.sp.preferences.AppPreference;

public class RuntimeData {
    private static RuntimeData instance;
    private MapStore store;
    private AppPreference preference;

    /**
     * Classes sharing a simple name share one entry. Example: a class named Foo reads key "Foo".
     * With nothing saved, it returns new Foo() through its no-arg constructor, and that fresh
     * object is not cached.
     */
    public static <T> T getConfig(Class<T> key) {
        String className = key.getSimpleName();
        Object config = getCached(className);
        if (config != null) {
            return (T) config;
        }
        String value = getSavedValue(className);
        LogUtils.debugFormat("RuntimeDATA", "读取配置 key= %s value= %s", className, value);
        if (TextUtils.isEmpty(value)) {
            try {
                return key.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        config = JSON.parseObject(value, key);
        putCached(className, config);
        return (T) config;
    }

    private static <T> T getCached(String key) {
        Object value = instance.store.getValue(key);
        if (value == null) return null;
        return (T) value;
    }

    public static RuntimeData getInstance() {
        synchronized (RuntimeData.class) {
            if (instance == null) {
                instance = new RuntimeData();
            }
        }
        return instance;
    }

    private static String getSavedValue(String key) {
        return instance.preference.getString(key);
    }

    private static void putCached(String key, Object value) {
        instance.store.putValue(key, value);
    }

    private static void savePreference(String key, String value) {
        instance.preference.putString(key, value);
    }

    /**
     * The cached entry is the caller's own object, so later getConfig calls return that same
     * instance. Changes to it show in memory at once but reach the preference only on another
     * save.
     */
    public static void save(Object config) {
        String className = config.getClass().getSimpleName();
        String value = JSON.toJSONString(config);
        //更新缓存
        putCached(className, config);
        LogUtils.debugFormat("RuntimeDATA", "保存配置 key= %s value= %s", className, value);
        //更新SP
        savePreference(className, value);
    }

    public void init(Context context) {
        preference = new AppPreference(context);
        store = new MapStore();
    }
}
