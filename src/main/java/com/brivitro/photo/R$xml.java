/*
 * Declares one int identifier, file_paths at 2131820544, for an XML resource.
 */
package com.brivitro.photo;

public final class R$xml {
    public static final int file_paths = 2131820544;

    private R$xml() {
    }
}
