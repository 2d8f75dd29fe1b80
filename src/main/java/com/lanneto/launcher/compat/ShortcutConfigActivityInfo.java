package com.lanneto.launcher.compat;

import android.content.ComponentName;
import android.content.Intent;

import com.lanneto.launcher.ShortcutInfo;

/**
 * An app's activity that makes a shortcut (ACTION_CREATE_SHORTCUT). The shortcut only exists
 * once that activity has run, so no shortcut can be made from this alone.
 */
public class ShortcutConfigActivityInfo {
    private final ComponentName mComponent;

    public ShortcutConfigActivityInfo(ComponentName component) {
        mComponent = component;
    }

    /** The intent that starts the activity making the shortcut. */
    public Intent getConfigIntent() {
        return new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(mComponent);
    }

    /** Null: the activity has to run first, through the launcher's pending add. */
    public ShortcutInfo createShortcutInfo() {
        return null;
    }
}
