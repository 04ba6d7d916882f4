/*
 * Listens to the device orientation sensor and reports azimuth changes to a callback. The caller
 * sets context and the listener, then calls start, which gets the sensor service and registers at
 * UI rate only when both the service and the sensor exist. stop unregisters. Each event's first
 * value is forwarded when it differs from the previous reading by more than one degree.
 */
package com.fennovel.baidu.byo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class MyOrientation implements SensorEventListener {
    public Context context;
    public SensorManager sensorManager;
    public Sensor sensor;

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null && sensorManager != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Call start first: sensorManager is only assigned there.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Starts at 0, so the first reading is reported unless it lies within one degree of 0.
     */
    public float lastAzimuth;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = sensorEvent.values[0];
            // only report changes larger than one degree
            if (Math.abs(azimuth - lastAzimuth) > 1) {
                // The listener is called without a null check, so set it before start.
                orientationListener.onOrientationChanged(azimuth);
            }
            // Updated on every event, so slow turns may go unreported: readings 10.0, 10.6, 11.2
            // report only 10.0, since each step is 0.6.
            lastAzimuth = azimuth;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnOrientationListener {
        void onOrientationChanged(float azimuth);
    }

    public OnOrientationListener orientationListener;

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        orientationListener = onOrientationListener;
    }
}
