/*
 * One grid entry: an icon resource id, the shown title, and the effect name used for matching.
 */
package com.lanneto.launcher.views;

final class PageEffectBean {
    int iconId;
    String title;
    String effectName;
}
