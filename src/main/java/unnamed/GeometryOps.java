/*
 * Contract of a readiness check plus four operations on bl values, one of which returns a long.
 */
package unnamed;

public interface GeometryOps {

    boolean isReady();

    bl interpolate(long startMs, bl clip, bl config, bl group);

    bl extrapolate(long deltaMs, bl clip, bl config, bl group);

    long measure(bl source, bl target, bl group);

    bl blend(bl result, bl source, bl target);
}
