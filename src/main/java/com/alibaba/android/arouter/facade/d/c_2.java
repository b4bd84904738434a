package com.alibaba.android.arouter.facade.d;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Extends c_2; a(...) reports through the passed callback, not a return value.
 */
public interface c_2 extends com.alibaba.android.arouter.facade.e.c_2 {
    void a(Postcard postcard, com.alibaba.android.arouter.facade.callback.InterceptorCallback callback);
}
