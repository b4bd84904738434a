package com.alibaba.android.arouter.facade.d;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Extends c_2; implementers get init(Context) alongside b(Context, Postcard).
 */
public interface b_2 extends com.alibaba.android.arouter.facade.e.c_2 {
    void b(Context context, Postcard postcard);
}
