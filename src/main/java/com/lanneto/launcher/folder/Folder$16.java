/*
 * Routes Shift+Tab from the focused folder itself to its last child view.
 */
package com.lanneto.launcher.folder;

import android.view.KeyEvent;
import android.view.View;

final class Folder$16 implements View.OnKeyListener {
    final Folder this$0;
    final View val$lastChild;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Key code 61 is Tab and modifier 1 is Shift; any other key, or focus on a child, returns
        // false so normal handling continues.
        if (i == 61 && keyEvent.hasModifiers(1) && this.this$0.isFocused()) {
            return this.val$lastChild.requestFocus();
        }
        return false;
    }

    public Folder$16(Folder folder, View view) {
        this.this$0 = folder;
        this.val$lastChild = view;
    }
}
