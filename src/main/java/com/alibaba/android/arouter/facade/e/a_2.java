package com.alibaba.android.arouter.facade.e;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Extends c_2, so implementers also get init(Context) besides e(...).
 */
public interface a_2 extends c_2 {
    void e(Postcard postcard, com.alibaba.android.arouter.facade.callback.InterceptorCallback callback);
}
