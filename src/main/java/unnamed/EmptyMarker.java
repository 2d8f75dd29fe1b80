package unnamed;

/**
 * Declares an implementation of MarkerInterface that carries no fields or methods.
 */
public final class EmptyMarker implements MarkerInterface {}
