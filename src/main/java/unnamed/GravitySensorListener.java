/*
 * Listens to the device gravity sensor and passes readings on in one of two modes fixed at
 * construction. getInstance builds a shared mode-0 object whose listeners field is a list of
 * GravityChangeListener. The sensor is registered when the first listener is added and
 * unregistered when the last is removed, and each reading is copied into gravity and handed to
 * every listener. In any other mode listeners holds a TiltTracker, and each reading is scaled,
 * clamped and rotated to the display orientation into the tracker's tilt array.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;

public final class GravitySensorListener implements SensorEventListener {

    /**
     * Shared mode-0 object, created on the first getInstance call and returned on every later
     * call.
     */
    public static GravitySensorListener instance;
    public final int mode;
    /**
     * Typed as Object because its content depends on mode: an ArrayList of GravityChangeListener
     * in mode 0, and a TiltTracker otherwise.
     */
    public Object listeners;
    /**
     * True while this object is registered with the SensorManager; it keeps register and
     * unregister calls paired.
     */
    public boolean registered;
    /**
     * Holds the latest x, y, z reading and is overwritten in place, so listeners receive the same
     * array object on every event.
     */
    public float[] gravity;
    public SensorManager sensorManager;
    public Sensor gravitySensor;

    public GravitySensorListener(int mode) {
        this.mode = mode;
    }

    public static GravitySensorListener getInstance(Context context) {
        if (instance == null) {
            GravitySensorListener created = new GravitySensorListener(0);
            created.listeners = new ArrayList();
            created.registered = false;
            created.gravity = new float[3];
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            created.sensorManager = sensorManager;
            created.gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            // A null sensor means the device has none; a toast reports this, and any failure to
            // show it is ignored. The instance is still stored, and addListener and removeListener
            // then skip registration.
            if (created.gravitySensor == null) {
                try {
                    Toast.makeText(context, "Sorry! This device does not support gravity Sensor.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
            instance = created;
        }
        return instance;
    }

    private void setupSensor(Sensor sensor, int value) {
    }

    private void releaseSensor(Sensor sensor, int value) {
    }

    public void addListener(GravityChangeListener listener) {
        ArrayList listeners = (ArrayList) this.listeners;

        // Duplicates are ignored, so a listener added twice needs only one removeListener call.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listeners.size();
        // The listener registers once, on the first listener added, and only when a gravity sensor
        // exists; readings arrive at SENSOR_DELAY_UI rate.
        if (!registered && listeners.size() != 0 && gravitySensor != null) {
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_UI);
            registered = true;
        }
    }

    public void removeListener(GravityChangeListener listener) {
        ArrayList listeners = (ArrayList) this.listeners;

        listeners.remove(listener);
        listeners.size();
        // Unregisters as soon as the list is empty, so no events keep arriving with nobody to
        // receive them.
        if (registered && listeners.size() == 0 && gravitySensor != null) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        int i = mode;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        switch (mode) {
            case 0: {
                float[] gravity = this.gravity;

                if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                    float[] values = event.values;
                    gravity[0] = values[0];
                    gravity[1] = values[1];
                    gravity[2] = values[2];

                    for (GravityChangeListener l : (ArrayList<GravityChangeListener>) listeners) {
                        l.applyMatrix(gravity);
                    }
                }
                break;
            }
            default:
                if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                    float[] gravity = this.gravity;
                    float[] values = event.values;
                    gravity[0] = values[0];
                    gravity[1] = values[1];
                    gravity[2] = values[2];
                    // In this mode the listeners field holds the tracker, not a list.
                    TiltTracker tracker = (TiltTracker) listeners;

                    float[] m = tracker.tilt;
                    WindowManager windowManager = tracker.windowManager;
                    // Without a window manager or display the rotation is unknown, so the event
                    // ends here: gravity has been updated but tilt is left as it was.
                    if (windowManager == null || windowManager.getDefaultDisplay() == null) {
                        return;
                    }
                    int rotation = windowManager.getDefaultDisplay().getRotation();
                    float maxX = 1.0f;
                    float minX = -1.0f;
                    // Each axis is divided by 9.8 and clamped to [-1, 1]. For example, gravity[0]
                    // = 4.9 gives 0.5, and 12.0 gives 1.0 after clamping.
                    float sensorValueX = Math.max(Math.min(gravity[0] / 9.8f, maxX), minX);
                    float sensorValueY = Math.max(Math.min(gravity[1] / 9.8f, maxX), minX);
                    // Rotations 0 to 3 are the display's 0, 90, 180 and 270 degree turns, and the
                    // axes are swapped and negated to match. For rotation 1 with x = 0.5 and y =
                    // 0.2, tilt becomes [-0.2, 0.5]. Any other value leaves tilt unchanged.
                    if (rotation == 0) {
                        m[0] = sensorValueX;
                        m[1] = sensorValueY;
                    } else if (rotation == 1) {
                        m[0] = -sensorValueY;
                        m[1] = sensorValueX;
                    } else if (rotation == 2) {
                        m[0] = -sensorValueX;
                        m[1] = -sensorValueY;
                    } else if (rotation == 3) {
                        m[0] = sensorValueY;
                        m[1] = -sensorValueX;
                    }
                }
        }
    }
}
