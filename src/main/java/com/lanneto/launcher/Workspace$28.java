/*
 * Item operator that matches an app widget item by its app widget id.
 */
package com.lanneto.launcher;

import android.view.View;

final class Workspace$28 implements Workspace$ItemOperator {
    final int appWidgetId;

    public Workspace$28(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        // Only widget infos are compared; any other info type never matches, even with an equal
        // number.
        return (itemInfo instanceof LauncherAppWidgetInfo) && ((LauncherAppWidgetInfo) itemInfo).appWidgetId == this.appWidgetId;
    }
}
