package com.lanneto.launcher.slidingmenu.lib;

/**
 * Told when the sliding content above the menu scrolls.
 */
public interface CustomViewAbove$OnPageChangeListener {
    void onPageScrolled();
}
