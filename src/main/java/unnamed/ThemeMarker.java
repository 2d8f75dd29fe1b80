/*
 * A marker interface that extends MarkerInterface without adding any members.
 */
package unnamed;

public interface ThemeMarker extends MarkerInterface {
}
