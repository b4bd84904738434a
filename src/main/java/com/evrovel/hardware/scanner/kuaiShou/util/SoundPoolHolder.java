/*
 * Holds one process-wide SoundPool that initSoundPool creates on its first call, with a single
 * stream of the music stream type; later calls reuse it.
 */
package com.evrovel.hardware.scanner.kuaiShou.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPoolHolder {

    private static SoundPool soundPool;

    public static void initSoundPool(Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
    }
}
