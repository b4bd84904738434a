/*
 * STAND-IN: the Honeywell decoder licence activation (vendor SDK and licence server, not to be had
 * here). A licence check stays in force: this stand-in refuses every key, so no decoder can be had.
 */
package com.honeywell.license;

import android.content.Context;

public class ActivationManager {

    public static ActivationResult activate(Context context, String key) {
        return ActivationResult.REFUSED;
    }
}
