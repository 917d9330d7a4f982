/*
 * Listens to the accelerometer between onResume and onPause and calls the listener when any axis
 * passes a fixed acceleration, at most once per second. The owner calls onResume and onPause from
 * its own lifecycle; unregistering in onPause stops the events.
 */
package com.drarevan.iaphoto.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇：听加速度传感器，在 onResume 和 onPause 之间有效
 */
public class ShakeUtils implements SensorEventListener {
    // m/s², gravity alone is about 9.8
    private static final float SHAKE_THRESHOLD = 17;
    // 两次摇一摇至少间隔1秒
    private static final long SHAKE_INTERVAL = 1000;

    private SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    private long lastShakeTime;

    public ShakeUtils(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        mOnShakeListener = onShakeListener;
    }

    public void onResume() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer never reports a shake.
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onPause() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each axis is checked on its own, not the vector length; gravity gives about 9.8 on one
        // axis, so passing 17 takes a strong jolt.
        float x = Math.abs(event.values[0]);
        float y = Math.abs(event.values[1]);
        float z = Math.abs(event.values[2]);
        if (x > SHAKE_THRESHOLD || y > SHAKE_THRESHOLD || z > SHAKE_THRESHOLD) {
            long now = System.currentTimeMillis();
            // lastShakeTime starts at 0, so the first shake passes; after that a burst of readings
            // within 1000 ms counts once.
            if (now - lastShakeTime > SHAKE_INTERVAL) {
                lastShakeTime = now;
                if (mOnShakeListener != null) {
                    mOnShakeListener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
