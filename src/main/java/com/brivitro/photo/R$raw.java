/*
 * Declares six int identifiers for raw resources, numbered consecutively from 2131558402 to
 * 2131558407, each copied into using code when compiled.
 */
package com.brivitro.photo;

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
