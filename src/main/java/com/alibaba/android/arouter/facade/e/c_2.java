package com.alibaba.android.arouter.facade.e;

import android.content.Context;

/**
 * Root interface here: d.a_2 to d.d_2 and e.a_2 all inherit init(Context).
 */
public interface c_2 {
    void init(Context context);
}
