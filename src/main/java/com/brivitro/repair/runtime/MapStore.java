/*
 * Wraps a plain HashMap as a string-keyed object store, with no synchronization; RuntimeData keeps
 * its in-memory config cache here.
 */
package com.brivitro.repair.runtime;

import java.util.HashMap;
import java.util.Map;

public class MapStore {
    private Map<String,Object> map;

    public MapStore() {
        this.map = new HashMap<>();
    }

    public Object getValue(String key){
        return map.get(key);
    }

    public void putValue(String key, Object value){
        map.put(key,value);
    }
}
