/*
 * Acts as the reorder alarm for a Folder (kind 0) or a Folder2 (other kinds), or as a page
 * indicator click listener for a FolderPagedView. The alarm branch moves the empty cell to the
 * target rank and records that rank; the click branch switches pages on the held view.
 */
package com.lanneto.launcher.folder;

import android.view.ViewGroup;

import com.lanneto.launcher.OnAlarmListener;
import com.lanneto.launcher.pageindicators.PageIndicator$OnPageIndicatorClickListener;

final class Folder$12 implements OnAlarmListener, PageIndicator$OnPageIndicatorClickListener {
    // Selects which of the merged listeners this instance acts as.
    public final int kind;
    final ViewGroup this$0;

    @Override // com.lanneto.launcher.OnAlarmListener
    public void onAlarm() {
        switch (this.kind) {
            case 0:
                Folder folder = (Folder) this.this$0;
                // Example: with the empty cell at rank 2 and target rank 5, items shift so the gap
                // lands at rank 5, and the field then records 5 so the next reorder starts from
                // there.
                folder.mContent.realTimeReorder(folder.mEmptyCellRank, folder.mTargetRank);
                folder.mEmptyCellRank = folder.mTargetRank;
                return;
            default:
                Folder2 folder2 = (Folder2) this.this$0;
                folder2.realTimeReorder(folder2.mEmptyCellRank, folder2.mTargetRank);
                folder2.mEmptyCellRank = folder2.mTargetRank;
                return;
        }
    }

    @Override // com.lanneto.launcher.pageindicators.PageIndicator$OnPageIndicatorClickListener
    public void onPageIndicatorClick(int i, int i2, boolean z) {
        FolderPagedView folderPagedView = (FolderPagedView) this.this$0;
        // The flag chooses setCurrentPage, otherwise snapToPage is used. This branch ignores kind
        // and expects the held view to be a FolderPagedView.
        if (z) {
            folderPagedView.setCurrentPage(i);
        } else {
            folderPagedView.snapToPage(i);
        }
    }

    public Folder$12(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.this$0 = viewGroup;
    }
}
