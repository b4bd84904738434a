package com.alibaba.android.arouter.facade.d;

/**
 * Extends c_2, so every implementer must also provide init(Context).
 */
public interface a_2 extends com.alibaba.android.arouter.facade.e.c_2 {
    void d(Object object);
}
