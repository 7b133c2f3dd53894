/*
 * Implements the LE profiles' Alerter: a level above zero starts RingService's ring and a
 * repeating vibration, and zero or below stops both.
 */
package com.jalrarel.app.bluetoothle;

import android.content.Context;
import android.os.Vibrator;

import com.melrador.bluetoothservice.RingService;
import com.mediatek.leprofiles.Alerter;

/** When the watch looks for the phone: ring and vibrate; level 0 stops. */
public class KCTDefaultAlerter implements Alerter {

    private final Vibrator vibrator;

    public KCTDefaultAlerter(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void alert(int level) {
        if (level > 0) {
            RingService.getRing().ring();
            if (vibrator != null) {
                // The pattern is no delay, 500 ms on, 1000 ms off, 500 ms on; repeat index 0 loops
                // it from the start until cancel.
                vibrator.vibrate(new long[]{0, 500, 1000, 500}, 0);
            }
        } else {
            RingService.getRing().stopRing();
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }
}
