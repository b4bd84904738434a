package com.alibaba.android.arouter.facade.e;

/**
 * Single callback taking any Object; no return value and no checked exceptions.
 */
public interface e_2 {
    void a(Object object);
}
