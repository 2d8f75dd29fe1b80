/*
 * Four visibility states: HIDING and SHOWING lie between the settled HIDDEN and SHOWN.
 */
package unnamed;

public enum VisibilityState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN
}
