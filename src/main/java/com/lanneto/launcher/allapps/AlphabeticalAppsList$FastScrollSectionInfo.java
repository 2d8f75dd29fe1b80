/*
 * Holds one fast-scroller entry: its label, the adapter item to jump to, and the touch fraction
 * assigned after grid layout.
 */
package com.lanneto.launcher.allapps;

public final class AlphabeticalAppsList$FastScrollSectionInfo {
    public AlphabeticalAppsList$AdapterItem fastScrollToItem;
    public String sectionName;
    public float touchFraction;

    public AlphabeticalAppsList$FastScrollSectionInfo(String sectionName) {
        this.fastScrollToItem = null;
        this.touchFraction = 0.0f;
        this.sectionName = sectionName;
    }
}
