package unnamed;

/**
 * One dot of the hypno clock: its centre on the surface in pixels and its radius.
 */
public final class ClockPoint {
    public float x;
    public float y;
    public float radius;
}
