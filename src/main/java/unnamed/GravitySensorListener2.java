/*
 * Registers for the device's gravity sensor at game rate and forwards each reading to an
 * OrientationListener. register must be called before any readings arrive.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class GravitySensorListener2 implements SensorEventListener {
  public final SensorManager sensorManager;
  public final Sensor sensor;
  public final OrientationListener callback;

  public boolean registered = false;

  /**
   * A single array is reused for every event, so the callback receives the same instance each time
   * and must copy the values to keep them.
   */
  public final float[] gravity = new float[3];

  public GravitySensorListener2(Context context, OrientationListener callback) {
    this.callback = callback;
    this.sensorManager =
        (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    // getDefaultSensor returns null on a device with no gravity sensor, and register then does
    // nothing.
    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
  }

  public final void register() {
    // The flag stops a second registration; registerListener returns false when it fails, which
    // lets a later call try again.
    if (!registered && sensor != null) {
      try {
        registered =
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
      } catch (IllegalStateException ex) {
        ex.getMessage();
        registered = false;
      }
    }
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

  @Override
  public final void onSensorChanged(SensorEvent event) {
    // Takes x, y and z in m/s² along the device axes, for example about (0, 9.8, 0) for a phone
    // held upright.
    if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
      gravity[0] = event.values[0];
      gravity[1] = event.values[1];
      gravity[2] = event.values[2];
      callback.onOrientationChanged(gravity);
    }
  }
}
