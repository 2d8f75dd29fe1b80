package com.lanneto.launcher.fontdata;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;

/**
 * The font the user picked for icon labels. The preference "pref_theme_select_font" holds
 * "name;style;package;packagePath;fontPath;": package "system" names a system family (DEFAULT,
 * SANS_SERIF, SERIF, MONOSPACE), otherwise fontPath is a font file.
 */
public class UserFonts {
    static final String PREF_SELECT_FONT = "pref_theme_select_font";
    static final String DEFAULT_FONT = "DEFAULT;NORMAL;system;null;null;";

    private static String[] readSelectedFont(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_SELECT_FONT, DEFAULT_FONT);
        String[] parts = value.split(";");
        return parts.length >= 5 ? parts : DEFAULT_FONT.split(";");
    }

    /** The picked typeface, or null to keep the view's own. */
    public static Typeface getTypefaceFromPref(Context context) {
        String[] font = readSelectedFont(context);
        return getTypefaceFromSelect(context, font[0], font[1], font[2], font[3], font[4], null);
    }

    public static int getTypefaceStyleFromPref(Context context) {
        return getFontStyleInte(readSelectedFont(context)[1]);
    }

    public static Typeface getTypefaceFromSelect(Context context, String fontName, String style,
            String packageName, String packagePath, String fontPath, Object unused) {
        if ("system".equals(packageName)) {
            if ("SANS_SERIF".equals(fontName)) {
                return Typeface.SANS_SERIF;
            } else if ("SERIF".equals(fontName)) {
                return Typeface.SERIF;
            } else if ("MONOSPACE".equals(fontName)) {
                return Typeface.MONOSPACE;
            }
            return null;
        }
        if (!TextUtils.isEmpty(fontPath) && !"null".equals(fontPath) && new File(fontPath).exists()) {
            try {
                return Typeface.createFromFile(fontPath);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /** The Typeface style constant of a style name; NORMAL for unknown names. */
    public static int getFontStyleInte(String style) {
        if ("BOLD".equals(style)) {
            return Typeface.BOLD;
        } else if ("ITALIC".equals(style)) {
            return Typeface.ITALIC;
        } else if ("BOLD_ITALIC".equals(style)) {
            return Typeface.BOLD_ITALIC;
        }
        return Typeface.NORMAL;
    }
}
