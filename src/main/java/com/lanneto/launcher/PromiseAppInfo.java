/*
 * App entry carrying an install progress level; its shortcut copies that level as install progress
 * and sets status flags 2 and 8.
 */
package com.lanneto.launcher;

public final class PromiseAppInfo extends AppInfo {
    public int level;

    @Override
    public final ShortcutInfo makeShortcut() {
        ShortcutInfo shortcutInfo = new ShortcutInfo(this);
        shortcutInfo.setInstallProgress(this.level);
        shortcutInfo.status |= 2;
        shortcutInfo.status |= 8;
        return shortcutInfo;
    }
}
