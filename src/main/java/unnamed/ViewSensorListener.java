package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Rotation vector listener of a wallpaper preview without a gravity sensor: each reading goes to
 * orientationListener and is kept in lastValues. Its owner registers and unregisters it and keeps
 * registered up to date.
 */
public final class ViewSensorListener implements SensorEventListener {
    public SensorManager sensorManager;
    public OrientationListener orientationListener;
    public boolean registered;
    public float[] lastValues;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        lastValues = event.values.clone();
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(lastValues);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
