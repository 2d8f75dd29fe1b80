package com.lanneto.launcher.folder;

import com.lanneto.launcher.ItemInfo;

import java.util.Comparator;

/**
 * Orders items by screenId, then rank, then cellY, then cellX. It sorts both the folder list and
 * each folder's contents.
 */
final class ItemPosComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ItemInfo itemInfo = (ItemInfo) obj;
        ItemInfo itemInfo2 = (ItemInfo) obj2;
        long screenId = itemInfo.screenId;
        long screenId2 = itemInfo2.screenId;
        int screen = (int) screenId;
        int screen2 = (int) screenId2;
        if (screenId != screenId2) {
            return screen - screen2;
        }
        int rank = itemInfo.rank;
        int rank2 = itemInfo2.rank;
        if (rank != rank2) {
            return rank - rank2;
        }
        int cellY = itemInfo.cellY;
        int cellY2 = itemInfo2.cellY;
        if (cellY != cellY2) {
            return cellY - cellY2;
        }
        return itemInfo.cellX - itemInfo2.cellX;
    }
}
