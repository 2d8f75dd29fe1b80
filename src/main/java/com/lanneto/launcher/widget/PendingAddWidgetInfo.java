/*
 * Builds a pending request to add an app widget by copying the provider's type, user, component
 * and span limits into the item fields; getHandler then creates the add flow for that provider.
 */
package com.lanneto.launcher.widget;

import android.appwidget.AppWidgetHostView;
import android.os.Bundle;
import android.os.Process;

import com.lanneto.launcher.LauncherAppWidgetProviderInfo;
import com.lanneto.launcher.PendingAddItemInfo;

/**
 * Pending request to add a widget.
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {

    public final LauncherAppWidgetProviderInfo info;
    public Bundle bindOptions = null;

    /*
     * 存放已经绑定的 AppWidgetHostView
     */
    public AppWidgetHostView boundWidget;

    public PendingAddWidgetInfo(LauncherAppWidgetProviderInfo i) {
        boolean isCustomWidget = i.isCustomWidget;
        // Custom widgets get item type 5 and all others get 4.
        itemType = isCustomWidget ? 5 : 4;
        info = i;
        // Custom widgets belong to the current process user; the others belong to the provider's
        // profile.
        user = isCustomWidget ? Process.myUserHandle() : i.getProfile();
        componentName = i.provider;
        spanX = i.spanX;
        spanY = i.spanY;
        minSpanX = i.minSpanX;
        minSpanY = i.minSpanY;
    }

    /**
     * Each call creates a new handler for the same provider info.
     */
    public WidgetAddFlowHandler getHandler() {
        return new WidgetAddFlowHandler(info);
    }
}
