/*
 * Extends the accessible drag adapter for a Folder so that turning accessible drag on also hides
 * the folder's content wrapper from accessibility services.
 */
package com.lanneto.launcher.folder;

import android.view.ViewGroup;

import com.lanneto.launcher.accessibility.AccessibleDragListenerAdapter;

final class Folder$2 extends AccessibleDragListenerAdapter {
    final Folder this$0;

    @Override // com.lanneto.launcher.accessibility.AccessibleDragListenerAdapter
    public final void enableAccessibleDrag(boolean z) {
        super.enableAccessibleDrag(z);
        // Value 4 hides the wrapper and all its descendants; 0 returns it to automatic.
        Folder.getContentWrapper(this.this$0).setImportantForAccessibility(z ? 4 : 0);
    }

    public Folder$2(Folder folder, ViewGroup viewGroup) {
        super(viewGroup, 1);
        this.this$0 = folder;
    }
}
