package com.lanneto.launcher;

import android.content.Context;
import android.content.Intent;

/**
 * An icon on the desktop, in the dock or in a folder: an app's launch intent, or a shortcut's
 * intent, with the title and icon it shows.
 */
public class ShortcutInfo extends ItemInfoWithIcon {
    /** The intent started when the icon is tapped. */
    public Intent intent;
    /** Install state bits; FLAG_INSTALL_SESSION_ACTIVE while the app is being installed. */
    public int status;

    public static final int FLAG_RESTORED_ICON = 1;
    public static final int FLAG_AUTOINSTALL_ICON = 2;
    public static final int FLAG_INSTALL_SESSION_ACTIVE = 4;

    private int mInstallProgress;

    public ShortcutInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }

    /** A shortcut that starts the given app, showing its title and icon. */
    public ShortcutInfo(AppInfo info) {
        super(info);
        title = Utilities.trim(info.title);
        intent = new Intent(info.intent);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** An empty shortcut owned by the given context; its intent is set by the caller. */
    public ShortcutInfo(Context context) {
        this();
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public boolean hasStatusFlag(int flag) {
        return (status & flag) != 0;
    }

    /** Restored or auto-installing items show the install progress instead of the plain icon. */
    public final boolean isPromise() {
        return hasStatusFlag(FLAG_RESTORED_ICON | FLAG_AUTOINSTALL_ICON);
    }

    public boolean hasPromiseIconUi() {
        return isPromise();
    }

    public int getInstallProgress() {
        return mInstallProgress;
    }

    public void setInstallProgress(int progress) {
        mInstallProgress = progress;
        status |= FLAG_INSTALL_SESSION_ACTIVE;
    }
}
