package com.jalrarel.app.applist;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows how the phone is held while the screen stays locked to portrait, from the gravity the
 * accelerometer reads. States: 0 portrait, 1 turned left (top to the left), 2 turned right,
 * 3 upside down.
 */
public class ScreenSwitchUtils implements SensorEventListener {

    private static ScreenSwitchUtils mInstance;
    private final SensorManager sensorManager;
    private int orientationState = 0;

    private ScreenSwitchUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized ScreenSwitchUtils init(Context context) {
        if (mInstance == null) {
            mInstance = new ScreenSwitchUtils(context.getApplicationContext());
        }
        return mInstance;
    }

    public void start(Activity activity) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public int getOrientationState() {
        return orientationState;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // A phone lying flat shows no side: keep the last state.
        if (Math.abs(x) < 4 && Math.abs(y) < 4) {
            return;
        }
        if (Math.abs(y) >= Math.abs(x)) {
            orientationState = y > 0 ? 0 : 3;
        } else {
            orientationState = x > 0 ? 1 : 2;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
