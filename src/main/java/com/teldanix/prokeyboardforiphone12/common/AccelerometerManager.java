/*
 * Keeps a single process-wide accelerometer registration in static state. isSupported records the
 * context in aContext and caches whether an accelerometer exists. startListening then reuses that
 * context, registers sensorEventListener on the first accelerometer at game rate and stores the
 * callback, so isSupported must run first. For each sample, the shared listener reports the raw
 * axes and, when the change in the sum of the axes exceeds threshold, reports a shake.
 * stopListening clears running and unregisters that same listener.
 */
package com.teldanix.prokeyboardforiphone12.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * This class interacts with Android sensor manager to check if there is an
 * accelerometer and offers a simple interface to register and unregister
 * listeners for accelerometer events.
 */
@SuppressLint({"UseValueOf", "WrongConstant"})
public class AccelerometerManager {

    /** Accuracy configuration */
    public static float threshold = 15.0f;
    // In milliseconds; SensorEvent.timestamp differences (nanoseconds) are converted before the
    // comparison.
    public static int interval = 200;

    public static Sensor sensor;
    private static SensorManager sensorManager = null;

    // Receives every callback from sensorEventListener; it is assigned only after registerListener
    // returns without throwing.
    public static AccelerometerListener listener;

    /** indicates whether or not Accelerometer Sensor is supported */
    private static Boolean supported;
    /** indicates whether or not Accelerometer Sensor is running */
    public static boolean running = false;


    public static Context aContext=null;

    /**
     * Returns true if the manager is listening to accelerometer events
     */
    public static boolean isListening() {
        return running;
    }


    /**
     * Unregisters listeners
     */
    public static void stopListening() {
        // Cleared first so that isListening reports false even if unregistering throws.
        running = false;

        try {
            if (sensorManager!= null && sensorEventListener!= null) {
                sensorManager.unregisterListener(sensorEventListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true if at least one Accelerometer sensor is available
     */
    public static boolean isSupported(Context context) {

        aContext=context;

        // Computed once; later calls return the cached answer whatever context they pass, though
        // aContext is still overwritten.
        if (supported == null) {
            if (context!=null) {
                try {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                supported = sensors.size() > 0;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else{
                try {
                supported =  Boolean.FALSE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return supported;
    }

    /**
     * Registers a listener and start listening
     * @param accelerometerListener
     *             callback for accelerometer events
     */
    public static void startListening(AccelerometerListener accelerometerListener) {
        // Uses aContext, so it depends on an earlier isSupported call that received a non-null
        // context.
        sensorManager = (SensorManager) aContext.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);

        if (sensors.size() > 0) {
            try {
                sensor = sensors.get(0);
                // running takes the result of registerListener, so it stays false when the
                // registration is refused.
                running = sensorManager.registerListener(sensorEventListener, sensor,  SensorManager.SENSOR_DELAY_GAME);
                listener = accelerometerListener;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // One instance is shared by every startListening call; its fields carry the previous sample
    // and the last shake time from one event to the next.
    public static SensorEventListener sensorEventListener=new SensorEventListener() {
        private float force = 0;
        private long now = 0;
        private long timeDiff = 0;
        private long lastShake = 0;
        private float currentX, currentY, currentZ, lastX=0, lastY=0, lastZ=0;

        // Zero means no sample has been seen yet; the first event only primes the previous values
        // and times.
        long lastUpdate = 0;

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // ignore
        }

        // Every event reaches onAccelerationChanged, including the first and any with a
        // non-positive time gap; only the shake check depends on the previous sample.
        public void onSensorChanged(SensorEvent event) {
            now = event.timestamp;
            currentX = event.values[0];
            currentY = event.values[1];
            currentZ = event.values[2];

            // force
            if (lastUpdate == 0) {
                try {
                    lastUpdate = now;
                    lastShake = now;
                    lastX = currentX;
                    lastY = currentY;
                    lastZ = currentZ;

                } catch (Exception e) { e.printStackTrace(); }
            } else {
                try {
                    // Event timestamps are in nanoseconds; a non-positive gap skips the force
                    // check and keeps the earlier sample as the baseline.
                    timeDiff = (now - lastUpdate);
                    if (timeDiff > 0) {
                        try {
                            // Compares the sums of the three axes, not a vector length. Example:
                            // previous (0, 0, 9.8) and current (20, 5, 9.8) give |34.8 - 9.8| =
                            // 25, which is above the default threshold of 15.
                            force = Math.abs(currentX + currentY + currentZ- lastX - lastY - lastZ);
                            if (Float.compare(force, threshold) >0 ) {
                                try {
                                    // Dividing by 1,000,000 turns nanoseconds into milliseconds: a
                                    // gap of 300,000,000 ns becomes 300, which meets the default
                                    // 200 and fires onShake(25).
                                    if ((now - lastShake) / 1000000 >= interval) {
                                        // trigger change event
                                        try {
                                            listener.onShake(force);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Updated on every sample over the threshold, whether or not a
                                    // shake fired, so steady shaking fires again only after a gap
                                    // of at least interval milliseconds between strong samples.
                                    lastShake = now;
                                } catch (Exception e) { e.printStackTrace(); }
                            }
                            lastX = currentX;
                            lastY = currentY;
                            lastZ = currentZ;
                            lastUpdate = now;
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
            // trigger change event
            listener.onAccelerationChanged(currentX, currentY, currentZ);

        }
    };

}
