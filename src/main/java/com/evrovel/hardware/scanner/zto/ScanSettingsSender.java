/*
 * Broadcasts one "com.android.service_settings" intent. It turns off scanner sound, vibration and
 * continuous scan, sets an interval of 1000 with an empty prefix and suffix, and sets the status
 * bar and home key options to "off".
 */
package com.evrovel.hardware.scanner.zto;

import android.content.Context;
import android.content.Intent;

public class ScanSettingsSender {

    public void applyDefaults(Context context) {

        Intent intent = new Intent("com.android.service_settings");
        intent.putExtra("scanner_sound_play", false);
        intent.putExtra("scanner_vibrate", false);
        intent.putExtra("scanner_scan_continue", false);
        intent.putExtra("scanner_interval", 1000);
        intent.putExtra("scanner_prefix", "");
        intent.putExtra("scanner_suffix", "");
        intent.putExtra("pda_statusbar", "off");
        intent.putExtra("pda_key_home", "off");
        context.sendBroadcast(intent);
    }
}
