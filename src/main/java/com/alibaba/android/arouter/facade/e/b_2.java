package com.alibaba.android.arouter.facade.e;

/**
 * All four methods share one (tag, message) signature; callers choose by name.
 */
public interface b_2 {
    void a(String tag, String message);

    void b(String tag, String message);

    void c(String tag, String message);

    void d(String tag, String message);
}
