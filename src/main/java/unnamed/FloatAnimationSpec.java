/*
 * Describes a float animation by its value, velocity and duration. Each is computed from play time
 * in nanoseconds, start and target values, and starting velocity.
 */
package unnamed;

public interface FloatAnimationSpec extends sk {
    float getValueAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    float getInitialVelocity(float initialValue, float targetValue, float initialVelocity);

    float getVelocityAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);
}
