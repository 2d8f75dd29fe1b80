package unnamed;

/**
 * Single-method contract for objects that can release something.
 */
public interface Releasable {
  void release();
}
