package com.lanneto.launcher.widget;

import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.LauncherSettings;
import com.lanneto.launcher.compat.ShortcutConfigActivityInfo;

/**
 * A shortcut picked from the widget list and dragged, before its app has made it.
 */
public class PendingAddShortcutInfo extends ItemInfo {
    public final ShortcutConfigActivityInfo activityInfo;

    public PendingAddShortcutInfo(ShortcutConfigActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }
}
