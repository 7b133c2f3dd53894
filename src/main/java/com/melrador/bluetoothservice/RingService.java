/*
 * Loops the default ringtone until stopped. getRing returns the running service, or a plain
 * instance created before the service exists, which onCreate later replaces. ring does nothing
 * while a player exists, and stopRing releases the player and clears it so that ring can start
 * again. onDestroy stops playback so no player outlives the service.
 */
package com.melrador.bluetoothservice;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

import com.melrador.base.BaseApplication;
import com.melrador.util.Log;

/** Plays the phone's ringtone in a loop while the watch looks for the phone. */
public class RingService extends Service {

    private static final String TAG = "RingService";
    private static RingService sRing;
    private MediaPlayer player;

    /** The running service; before it has started, one that plays through the application. */
    public static synchronized RingService getRing() {
        if (sRing == null) {
            sRing = new RingService();
        }
        return sRing;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (RingService.class) {
            // From here on, getRing hands out the started service instead of any earlier plain
            // instance.
            sRing = this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public synchronized void ring() {
        // A second ring while one plays would leak a player, so the call is ignored.
        if (player != null) {
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            // The application context is used because an instance made by getRing with new has no
            // context of its own.
            player.setDataSource(BaseApplication.getInstance(), uri);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "can't ring: " + e);
            // Releases a player that failed partway, so a later ring can try again.
            stopRing();
        }
    }

    public synchronized void stopRing() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop: " + e);
            }
            player.release();
            player = null;
        }
    }

    public synchronized boolean isRinging() {
        // True only while sound is actually playing, not merely while a player is held.
        return player != null && player.isPlaying();
    }

    @Override
    public void onDestroy() {
        stopRing();
        super.onDestroy();
    }
}
