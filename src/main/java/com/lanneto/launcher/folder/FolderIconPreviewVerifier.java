package com.lanneto.launcher.folder;

import com.lanneto.launcher.InvariantDeviceProfile;

/**
 * Tells whether a folder item is one of those drawn in the folder icon: the first nine items,
 * by rank, of the folder's first page.
 */
public class FolderIconPreviewVerifier {
    public static final int MAX_NUM_ITEMS_IN_PREVIEW = 9;

    public FolderIconPreviewVerifier(InvariantDeviceProfile profile) {
    }

    public boolean isItemInPreview(int page, int rank) {
        return page == 0 && rank < MAX_NUM_ITEMS_IN_PREVIEW;
    }
}
