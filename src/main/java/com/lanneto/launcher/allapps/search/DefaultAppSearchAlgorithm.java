package com.lanneto.launcher.allapps.search;

import com.lanneto.launcher.AppInfo;

import java.text.Collator;

/**
 * Matching rules of the drawer search. The query comes lower-cased with its spaces removed.
 */
public final class DefaultAppSearchAlgorithm implements SearchAlgorithm {

    /**
     * Whether a word of the app's label starts with the query: "ma" finds "Maps" and "Google Maps"
     * but not "Gmail". A word starts at the beginning, after a character that is no letter or
     * digit, or at a capital that follows a small letter ("HomeMaps").
     */
    public static boolean matches(AppInfo app, String query, StringMatcher matcher) {
        if (app.title == null || query.isEmpty()) {
            return false;
        }
        String title = app.title.toString();
        int end = title.length() - query.length();
        for (int i = 0; i <= end; i++) {
            if (isWordStart(title, i) && matcher.matches(query, title.substring(i, i + query.length()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the app's label, lower-cased without its spaces, starts with the query, so a query
     * typed with spaces ("play store") finds "Play Store".
     */
    public static boolean matches2(AppInfo app, String query) {
        if (app.title == null || query.isEmpty()) {
            return false;
        }
        return app.title.toString().toLowerCase().replaceAll("\\s", "").startsWith(query);
    }

    private static boolean isWordStart(String title, int index) {
        if (index == 0) {
            return true;
        }
        char previous = title.charAt(index - 1);
        char current = title.charAt(index);
        return !Character.isLetterOrDigit(previous)
                || (Character.isLowerCase(previous) && Character.isUpperCase(current));
    }

    /** Compares texts ignoring case and accents ("e" matches "É"). */
    public static class StringMatcher {
        private final Collator mCollator;

        public StringMatcher() {
            mCollator = Collator.getInstance();
            mCollator.setStrength(Collator.PRIMARY);
        }

        public boolean matches(String query, String target) {
            return mCollator.compare(query, target) == 0;
        }
    }
}
