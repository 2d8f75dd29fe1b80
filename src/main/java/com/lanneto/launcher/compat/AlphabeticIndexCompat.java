package com.lanneto.launcher.compat;

import android.content.Context;
import android.icu.text.AlphabeticIndex;
import android.os.LocaleList;

import com.lanneto.launcher.Utilities;

import java.util.Locale;

/**
 * Gives the index letter of a label for the drawer's sections and ruler, from the ICU alphabetic
 * index of the device locales (Latin letters always included). Labels that fall outside every
 * letter go to "#".
 */
public class AlphabeticIndexCompat {
    private static final String OTHERS = "#";
    private static AlphabeticIndexCompat sInstance;

    private final AlphabeticIndex.ImmutableIndex mIndex;

    public static synchronized AlphabeticIndexCompat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlphabeticIndexCompat(context);
        }
        return sInstance;
    }

    private AlphabeticIndexCompat(Context context) {
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        AlphabeticIndex index = new AlphabeticIndex(locales.isEmpty() ? Locale.ENGLISH : locales.get(0));
        for (int i = 1; i < locales.size(); i++) {
            index.addLabels(locales.get(i));
        }
        index.addLabels(Locale.ENGLISH);
        mIndex = index.buildImmutableIndex();
    }

    /** The section of the label: its index letter, "#" for the others, "" for an empty label. */
    public String computeSectionName(CharSequence label) {
        String trimmed = label == null ? "" : Utilities.trim(label);
        if (trimmed.isEmpty()) {
            return "";
        }
        AlphabeticIndex.Bucket<?> bucket = mIndex.getBucket(mIndex.getBucketIndex(trimmed));
        if (bucket.getLabelType() != AlphabeticIndex.Bucket.LabelType.NORMAL) {
            return OTHERS;
        }
        return bucket.getLabel();
    }
}
