/*
 * Immutable pair of a loaded typeface and its style integer, one per font entry, read by the
 * adapter through the two static accessors when it sets a row's typeface.
 */
package com.lanneto.launcher.setting.pref;

import android.graphics.Typeface;

final class FontListPreference$TypeInfo {
    private final Typeface typeface;
    private final int typefaceStyle;

    public FontListPreference$TypeInfo(Typeface typeface, int i) {
        this.typeface = typeface;
        this.typefaceStyle = i;
    }

    public static Typeface getTypeface(FontListPreference$TypeInfo fontListPreference$TypeInfo) {
        return fontListPreference$TypeInfo.typeface;
    }

    public static int getTypefaceStyle(FontListPreference$TypeInfo fontListPreference$TypeInfo) {
        return fontListPreference$TypeInfo.typefaceStyle;
    }
}
