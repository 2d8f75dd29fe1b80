/*
 * Marker interface that adds no members to MarkerType.
 */
package unnamed;

public interface CompatMarker extends MarkerType {
}
