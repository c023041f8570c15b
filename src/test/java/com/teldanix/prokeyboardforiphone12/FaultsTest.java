/*
 * Covers three separate paths. The first is the start button on PermissionActivity when ads are
 * off and every permission is granted. The second is a height reset on KeyboardHeightActivity that
 * must survive a destroy and a rebuild through default SharedPreferences. The third is
 * AccelerometerManager counting shakes from sensor events sent through a shadow SensorManager.
 * Each test builds its own activity or listener, so the tests share no state, apart from the
 * listener AccelerometerManager keeps after startListening.
 */
package com.teldanix.prokeyboardforiphone12;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.teldanix.prokeyboardforiphone12.activities.EnableSwitchActivity;
import com.teldanix.prokeyboardforiphone12.activities.KeyboardHeightActivity;
import com.teldanix.prokeyboardforiphone12.activities.PermissionActivity;
import com.teldanix.prokeyboardforiphone12.common.AccelerometerListener;
import com.teldanix.prokeyboardforiphone12.common.AccelerometerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class FaultsTest {
    /**
     * Supplies the permission shadow, the system services and the default preferences that the
     * code under test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startWithAdsOffAndPermissionsGrantedOpensEnableScreen() {
        // No remote settings yet, so AdMobShowStatus is 0: ads off.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        // Built after the grants above, so any check the screen makes sees every permission as
        // held.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.ivStart).performClick();
        // With ads off, the tap goes straight on to EnableSwitchActivity.
        assertEquals(EnableSwitchActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetLeaveAndReopenShowsBaselineStep() {
        ActivityController<KeyboardHeightActivity> controller = Robolectric.buildActivity(KeyboardHeightActivity.class).setup();
        controller.get().seekBarHeight.setProgress(90); // the bar stands on step 5
        // The reset is followed by a full teardown, so the new instance must read the reset value
        // back from storage rather than from fields of the old activity.
        controller.get().rlResetKeyboard.performClick();
        controller.pause().stop().destroy();
        KeyboardHeightActivity again = Robolectric.buildActivity(KeyboardHeightActivity.class).setup().get();
        // getPro turns bar progress into a step; after the reset, the rebuilt bar's progress maps
        // to step 1.
        assertEquals(1, again.getPro(again.seekBarHeight.getProgress()));
        // A fallback of -1 makes a missing progressDefault key fail the check rather than match
        // 40.
        assertEquals(40, PreferenceManager.getDefaultSharedPreferences(app).getInt("progressDefault", -1));
    }

    @Test
    public void strongReadingsCloserThanTheIntervalGiveOneShake() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // The sensor must be added to the shadow manager before isSupported runs, or it finds no
        // accelerometer.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // A one-element array lets the anonymous listener raise a count that the test can read.
        int[] shakes = {0};
        assertTrue(AccelerometerManager.isSupported(app));
        AccelerometerManager.startListening(new AccelerometerListener() {
            public void onAccelerationChanged(float x, float y, float z) {
            }

            public void onShake(float force) {
                shakes[0]++;
            }
        });
        read(sensors, accelerometer, 1000, 0); // baseline
        // The readings at 1300 and 1350 ms are 50 ms apart and give one shake between them. The
        // readings at 1650 and 1950 ms are each 300 ms after the one before, and each adds a
        // shake, taking the count from 1 to 3.
        read(sensors, accelerometer, 1300, 20);
        read(sensors, accelerometer, 1350, 0); // 50 ms later
        assertEquals(1, shakes[0]);
        read(sensors, accelerometer, 1650, 20); // 300 ms apart
        read(sensors, accelerometer, 1950, 0);
        assertEquals(3, shakes[0]);
    }

    private static void read(SensorManager sensors, Sensor sensor, long millis, float x) {
        // Sensor timestamps are in nanoseconds, so millis * 1_000_000 converts, for example 1300
        // ms to 1300000000 ns. The force goes on the x axis only.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setTimestamp(millis * 1_000_000).setValues(new float[]{x, 0, 0}).build());
    }
}
