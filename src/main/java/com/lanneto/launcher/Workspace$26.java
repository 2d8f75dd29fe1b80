/*
 * Item operator that matches the item whose info has a given id.
 */
package com.lanneto.launcher;

import android.view.View;

final class Workspace$26 implements Workspace$ItemOperator {
    final long id;

    public Workspace$26(long id) {
        this.id = id;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        // A view with no info never matches, so the id check cannot throw.
        return itemInfo != null && itemInfo.id == this.id;
    }
}
