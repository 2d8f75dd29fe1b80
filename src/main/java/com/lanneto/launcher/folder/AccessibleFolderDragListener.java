/*
 * Passes a view group and mode to the accessible drag listener base class and adds no behavior.
 */
package com.lanneto.launcher.folder;

import android.view.ViewGroup;

import com.lanneto.launcher.accessibility.AccessibleDragListenerAdapter;

final class AccessibleFolderDragListener extends AccessibleDragListenerAdapter {

    public AccessibleFolderDragListener(ViewGroup viewGroup, int mode) {
        super(viewGroup, mode);
    }
}
