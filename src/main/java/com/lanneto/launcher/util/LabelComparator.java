package com.lanneto.launcher.util;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders labels as a reader expects: labels starting with a letter before the others, then by the
 * locale's collation (case and accents weigh last).
 */
public class LabelComparator implements Comparator<String> {
    private final Collator mCollator = Collator.getInstance();

    @Override
    public int compare(String titleA, String titleB) {
        boolean aStartsWithLetter = titleA.length() > 0 && Character.isLetter(titleA.codePointAt(0));
        boolean bStartsWithLetter = titleB.length() > 0 && Character.isLetter(titleB.codePointAt(0));
        if (aStartsWithLetter && !bStartsWithLetter) {
            return -1;
        } else if (!aStartsWithLetter && bStartsWithLetter) {
            return 1;
        }
        return mCollator.compare(titleA, titleB);
    }
}
