/*
 * Handles a tap on one weather preview: it swaps the widget's provider for the component at the
 * same position and rebuilds the widget.
 */
package com.lanneto.launcher;

import android.content.ComponentName;
import android.view.View;

final class Workspace$17$1 implements View.OnClickListener {
    final Workspace$17 adapter;
    final int position;

    public Workspace$17$1(Workspace$17 workspace$17, int position) {
        this.adapter = workspace$17;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Workspace workspace = this.adapter.workspace;
        // The old view is removed before the info is rebound, so the workspace does not hold two
        // views for one item.
        workspace.removeWorkspaceItem(this.adapter.widget);
        LauncherAppWidgetInfo launcherAppWidgetInfo = this.adapter.itemInfo;
        // The position indexes the components list built alongside the previews, which is why both
        // lists must share order.
        launcherAppWidgetInfo.providerName = (ComponentName) this.adapter.weatherCn.get(this.position);
        // The new provider is saved before binding, so the stored row and the bound widget agree.
        workspace.mLauncher.getModelWriter().updateItemInDatabase(launcherAppWidgetInfo);
        workspace.mLauncher.bindAppWidget(launcherAppWidgetInfo);
        // Dismissing closes the chooser after a single pick.
        this.adapter.popupWindow.dismiss();
    }
}
