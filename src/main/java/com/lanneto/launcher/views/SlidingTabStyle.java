package com.lanneto.launcher.views;

/**
 * Looks of a sliding tab indicator: a material bar, a small bar that fades while idle, or a
 * colour block behind the tab.
 */
public enum SlidingTabStyle {
    MATERIAL,
    SMALL,
    COLORBLOCK;

    /** The style number of each style, by ordinal: 1 material, 2 small, 3 colour block. */
    public static final int[] INDEX = {1, 2, 3};
}
