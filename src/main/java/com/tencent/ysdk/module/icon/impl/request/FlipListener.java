package com.tencent.ysdk.module.icon.impl.request;

/**
 * Called by FlipSensorManager when the phone is flipped twice in quick succession.
 */
public interface FlipListener
{
  void onFlip();
}
