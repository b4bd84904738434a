/*
 * Names six int constants, consecutive from 2131558402 to 2131558407 in ASCII name order, in a
 * final class with a private constructor.
 */
package com.brivitro.base;

public final class R$raw {
    public static final int ring_insure = 2131558402;
    public static final int ring_scan_ok = 2131558403;
    public static final int ring_scan_rejection = 2131558404;
    public static final int ring_scan_repeat = 2131558405;
    public static final int ring_success = 2131558406;
    public static final int ring_warning = 2131558407;

    private R$raw() {
    }
}
