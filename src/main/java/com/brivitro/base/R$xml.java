/*
 * Holds a single int constant, file_paths, in a final class with a private constructor.
 */
package com.brivitro.base;

public final class R$xml {
    public static final int file_paths = 2131820544;

    private R$xml() {
    }
}
