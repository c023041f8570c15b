/*
 * Callback for accelerometer readings and detected shakes, raised by AccelerometerManager.
 */
package com.teldanix.prokeyboardforiphone12.common;

public interface AccelerometerListener {

    public void onAccelerationChanged (float x, float y, float z);

    public void onShake(float force);
}
