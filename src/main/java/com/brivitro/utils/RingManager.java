/*
 * Plays short sounds from the app's raw resources, chosen by a numeric response code, through one
 * shared instance. setContext must be called before playByCode, because both the resource lookup
 * and MediaPlayer creation use the stored context.
 */
package com.brivitro.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 响铃类
 */
public class RingManager {
    /**
     * Used for both the left and right channel of every player created.
     */
    private float volume = 0.5f;
    private Context context;
    private static RingManager instance;

    public static RingManager getInstance(){
        if(instance==null){
            instance=new RingManager();
        }
        return instance;
    }
    private void playRing(String ringname) {
        // Looks the sound up by resource name at runtime; a name with no matching raw resource
        // gives identifier 0.
        int identifier = context.getResources().getIdentifier(ringname,"raw",context.getPackageName());
        final MediaPlayer mp = MediaPlayer.create(context,identifier);
        try {
            mp.setVolume(volume,volume);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call creates its own MediaPlayer, which this listener releases once playback ends.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.e("RingManager","播放完成");
                mediaPlayer.release();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.e("RingManager","播放错误:"+what);
                // Returning false makes MediaPlayer go on to call the completion listener, which
                // then releases the player.
                return false;
            }
        });

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the code maps to a sound and playback was attempted, false otherwise; for
     * example 32 plays ring_scan_ok while 33 plays nothing.
     */
    public boolean playByCode(int responseCode){
        switch (responseCode){
            case 16:
                playRing("ring_warning");
                return true;
            case 32:
                playRing("ring_scan_ok");
                return true;
            case 34:
                playRing("ring_scan_repeat");
                return true;
            case 35:
                playRing("ring_scan_rejection");
                return true;

            case 9:
                playRing("ring_success");
                return true;

            case 36:
                playRing("ring_insure");
                return true;
            default:
                return false;
        }

    }
}
