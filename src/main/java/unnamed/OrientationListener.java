package unnamed;

/**
 * Receives tilt readings: the gravity vector, or the rotation vector where a view falls back to it.
 * The array is reused for every reading.
 */
public interface OrientationListener {
    void onOrientationChanged(float[] values);
}
