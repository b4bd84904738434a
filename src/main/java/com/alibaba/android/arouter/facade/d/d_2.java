package com.alibaba.android.arouter.facade.d;

/**
 * Extends c_2; c maps one String path to a String result.
 */
public interface d_2 extends com.alibaba.android.arouter.facade.e.c_2 {
    String c(String path);
}
