/*
 * Orders item infos by screen id, then rank, then row, then column, so that folders and folder
 * contents sort by position; objects that are not ItemInfo fail the cast.
 */
package com.lanneto.launcher.folder;

import com.lanneto.launcher.ItemInfo;

import java.util.Comparator;

final class ItemPosComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        ItemInfo itemInfo = (ItemInfo) first;
        ItemInfo otherInfo = (ItemInfo) second;
        long screenId = itemInfo.screenId;
        long otherScreenId = otherInfo.screenId;
        // Screen ids are tested for equality as longs, but their difference is taken on the int
        // truncations.
        int screen = (int) screenId;
        int otherScreen = (int) otherScreenId;
        if (screenId != otherScreenId) {
            return screen - otherScreen;
        }
        int rank = itemInfo.rank;
        int otherRank = otherInfo.rank;
        if (rank != otherRank) {
            return rank - otherRank;
        }
        int cellY = itemInfo.cellY;
        int otherCellY = otherInfo.cellY;
        if (cellY != otherCellY) {
            return cellY - otherCellY;
        }
        return itemInfo.cellX - otherInfo.cellX;
    }
}
