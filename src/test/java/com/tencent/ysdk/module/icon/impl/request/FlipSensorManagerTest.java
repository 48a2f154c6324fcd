/*
 * Checks FlipSensorManager under Robolectric's shadow sensor service. However often a FlipListener
 * is set, the manager registers one accelerometer listener. A flip is reported once the z reading
 * swings from face up to face down. A cleared listener is no longer called, although the sensor
 * listener stays registered. stopListening unregisters it.
 */
package com.tencent.ysdk.module.icon.impl.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.tencent.ysdk.framework.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlipSensorManagerTest {
    private int flips;

    @Test
    public void aDoubleFlipCallsTheListenerUntilItIsRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sm = shadowOf(context.getSystemService(SensorManager.class));
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the manager is built, so a sensor exists when the
        // manager asks for one.
        sm.addSensor(sensor);
        // f is handed the Context first, and the static instance is cleared so that this test gets
        // a fresh manager and not one left over from an earlier run.
        f.a().a(context);
        ReflectionHelpers.setStaticField(FlipSensorManager.class, "instance", null);
        FlipSensorManager manager = FlipSensorManager.getInstance();

        FlipListener listener = () -> flips++;
        manager.setListener(listener);
        // Setting the same listener a second time must not add a second sensor registration, so
        // the count stays at 1.
        manager.setListener(listener);
        assertEquals(1, sm.getListeners().size());

        // Trace: z=9.8 (face up) gives no flip; z=4 gives none; z=-9.8 (face down) gives the first
        // flip; z=-3 leaves the count at 1.
        float[] zs = {9.8f, 4f, -9.8f, -3f};
        int[] expected = {0, 0, 1, 1};
        for (int i = 0; i < zs.length; i++) {
            sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setValues(new float[] {0f, 0f, zs[i]}).build());
            assertEquals("after z=" + zs[i], expected[i], flips);
        }

        // With a null listener, the later face-up event is not counted, but the sensor listener
        // stays registered until stopListening.
        manager.setListener(null);
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {0f, 0f, 9.8f}).build());
        assertEquals(1, flips);
        assertEquals(1, sm.getListeners().size());

        manager.stopListening();
        assertEquals(0, sm.getListeners().size());
    }
}
