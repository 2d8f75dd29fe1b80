/*
 * Orders ItemInfo objects by rank, then by cellY, then by cellX.
 */
package com.lanneto.launcher.folder;

import com.lanneto.launcher.ItemInfo;

import java.util.Comparator;

final class Folder$20 implements Comparator {
    public Folder$20() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        ItemInfo firstItem = (ItemInfo) first;
        ItemInfo secondItem = (ItemInfo) second;
        int firstRank = firstItem.rank;
        int secondRank = secondItem.rank;
        if (firstRank != secondRank) {
            return firstRank - secondRank;
        }
        int firstRow = firstItem.cellY;
        int secondRow = secondItem.cellY;
        if (firstRow != secondRow) {
            return firstRow - secondRow;
        }
        // Example: two items of rank 3 on the same row with cellX 2 and 0 compare as 2 - 0 = 2, so
        // the second item sorts first.
        return firstItem.cellX - secondItem.cellX;
    }
}
