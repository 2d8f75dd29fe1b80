/*
 * Implements ThemeMarker and exposes the DelegateSource it was built with as a final public field.
 */
package unnamed;

public final class ContextHolder implements ThemeMarker {
    public final DelegateSource source;

    public ContextHolder(DelegateSource source) {
        this.source = source;
    }
}
