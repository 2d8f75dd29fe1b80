package unnamed;

/**
 * Takes four untyped arguments, so callers must cast them.
 */
public interface QuadFunction extends mt1 {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
