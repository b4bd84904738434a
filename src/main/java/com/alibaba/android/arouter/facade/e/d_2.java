package com.alibaba.android.arouter.facade.e;

import java.util.Map;

/**
 * Implementations add entries into the caller-supplied map rather than returning one.
 */
public interface d_2 {
    void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> routes);
}
