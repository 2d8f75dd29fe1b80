package com.lanneto.launcher.spatial;

/**
 * ElementType: distinguishes between app icon and widget.
 */
public enum ElementType {
    /**
     * Icons carry iconBounds. Widgets have null iconBounds and ids prefixed "w_".
     */
    ICON,
    WIDGET
}
