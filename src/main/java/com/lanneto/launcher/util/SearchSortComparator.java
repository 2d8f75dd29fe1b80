package com.lanneto.launcher.util;

import com.lanneto.launcher.AppInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders search results: apps with a rank in the attached map come first, lowest rank first;
 * the rest follow. Apps of equal rank are ordered by label, in the rules of the default locale.
 */
public final class SearchSortComparator implements Comparator<AppInfo> {
    private final Collator mCollator = Collator.getInstance();
    private HashMap<Object, Integer> mRanks;

    public void setMap(HashMap ranks) {
        mRanks = ranks;
    }

    @Override
    public int compare(AppInfo first, AppInfo second) {
        int firstRank = rankOf(first);
        int secondRank = rankOf(second);
        if (firstRank != secondRank) {
            return Integer.compare(firstRank, secondRank);
        }
        return mCollator.compare(String.valueOf(first.title), String.valueOf(second.title));
    }

    private int rankOf(AppInfo app) {
        Integer rank = mRanks == null ? null : mRanks.get(app.toComponentKey());
        return rank == null ? Integer.MAX_VALUE : rank;
    }
}
