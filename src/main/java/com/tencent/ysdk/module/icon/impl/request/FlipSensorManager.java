/*
 * Detects the phone being turned over by watching the sign of the accelerometer's z reading, and
 * calls a registered FlipListener when two sign changes come less than 1500 ms apart. One lazily
 * built shared instance owns the SensorManager and an inner SensorEventListener that forwards each
 * z value to onZAxisChanged. Setting a non-null listener starts sensor delivery and stopListening
 * ends it; lastZ, lastFlipTime and registered are plain fields shared by these calls and the
 * sensor callback.
 */
package com.tencent.ysdk.module.icon.impl.request;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tencent.ysdk.framework.f;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.c;

public final class FlipSensorManager
{
  private final String TAG = "FlipSensorManager";
  private FlipListener listener;
  private float lastZ;
  private long lastFlipTime;
  private boolean registered = false;

  private SensorManager sensorManager;
  private FlipSensorListener sensorListener;

  private static volatile FlipSensorManager instance;

  private FlipSensorManager()
  {
    lastFlipTime = 0;
    sensorManager = (SensorManager) f.a().f().getSystemService(Context.SENSOR_SERVICE);
    sensorListener = new FlipSensorListener();
    // reference to the hotfix class
    Class<Fix> hotfixClass = Fix.class;
  }

  public static FlipSensorManager getInstance()
  {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built
    // instance, and the second check inside the lock stops two threads that both saw null from
    // each building one.
    if (instance == null)
    {
      synchronized (FlipSensorManager.class)
      {
        if (instance == null)
        {
          instance = new FlipSensorManager();
        }
      }
    }
    return instance;
  }

  class FlipSensorListener implements SensorEventListener
  {
    FlipSensorListener()
    {
      // reference to the hotfix class
      Class<Fix> hotfixClass = Fix.class;
    }

    @Override
    public void onSensorChanged(SensorEvent e)
    {
      if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
      {
        float z = e.values[2];

        onZAxisChanged(z);
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }
  }

  private void onZAxisChanged(float z)
  {
    long now = System.currentTimeMillis();

    // lastZ starts at 0, so the first non-zero reading counts as a flip; a reading of exactly 0
    // never does.
    if ((lastZ >= 0 && z < 0) || (lastZ <= 0 && z > 0))
    {
      c.c(TAG, "Phone Flipped");
      // The listener fires only on the second of two flips within 1500 ms: flips at 10000 and
      // 11200 ms fire (gap 1200), flips at 10000 and 11600 ms do not, and the first flip is
      // measured against lastFlipTime 0.
      if ((now - lastFlipTime) < 1500)
      {
        if (listener != null)
        {
          c.c(TAG, "Phone Flipped active listener");
          listener.onFlip();
        }
      }
      lastFlipTime = now;
      lastZ = z;
    }
  }

  private void registerSensor()
  {
    if (!registered)
    {
      sensorManager.registerListener(sensorListener,
          sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
          SensorManager.SENSOR_DELAY_NORMAL);
      registered = true;
    }
  }

  private void unregisterSensor()
  {
    if (registered)
    {
      sensorManager.unregisterListener(sensorListener);
      registered = false;
    }
  }

  /**
   * A null listener clears the callback but leaves the sensor registered; only stopListening
   * unregisters it.
   */
  public void setListener(FlipListener listener)
  {
    this.listener = listener;
    if (this.listener != null)
    {
      registerSensor();
    }
  }

  public void stopListening()
  {
    unregisterSensor();
  }

}
