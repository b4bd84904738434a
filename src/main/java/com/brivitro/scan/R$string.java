/*
 * Holds one string resource id; the private constructor prevents instances.
 */
package com.brivitro.scan;

public final class R$string {

    public static final int app_name = 2131623965;

    private R$string() {
    }

}
