/*
 * Supplies an ActionMode callback that adds no menu items and handles no clicks, so it has an
 * effect only through its return values.
 */
package com.lanneto.launcher.folder;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class Folder$1 implements ActionMode.Callback {
    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false from onCreateActionMode makes the platform abort the action mode, so any
        // mode started with this callback is never shown.
        return false;
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    public Folder$1() {
    }
}
