package com.lanneto.launcher.folder;

import com.lanneto.launcher.ItemInfo;

import java.util.Comparator;

/**
 * Items are ordered by rank, then by row, then by column. For example, ranks 3 and 5 compare as -2
 * regardless of the cells.
 */
final class Folder$20 implements Comparator {
    public Folder$20() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ItemInfo itemInfo = (ItemInfo) obj;
        ItemInfo itemInfo2 = (ItemInfo) obj2;
        int i = itemInfo.rank;
        int i2 = itemInfo2.rank;
        if (i != i2) {
            return i - i2;
        }
        int i3 = itemInfo.cellY;
        int i4 = itemInfo2.cellY;
        if (i3 != i4) {
            return i3 - i4;
        }
        return itemInfo.cellX - itemInfo2.cellX;
    }
}
