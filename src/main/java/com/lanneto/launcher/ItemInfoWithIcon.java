package com.lanneto.launcher;

import android.graphics.Bitmap;

/**
 * An item drawn with an icon bitmap. usingLowResIcon marks a placeholder bitmap that the icon
 * cache replaces when the full icon is loaded.
 */
public abstract class ItemInfoWithIcon extends ItemInfo {
    public Bitmap iconBitmap;
    public boolean usingLowResIcon;
    /** Set when a theme change asks the icon to be loaded again before it is shown. */
    public boolean needChangeThemeBeforeRecreate;
    /** Status bits of the item, such as a disabled or an installing app. */
    public int runtimeStatusFlags = 0;

    public static final int FLAG_DISABLED_SUSPENDED = 1 << 2;

    protected ItemInfoWithIcon() {
    }

    protected ItemInfoWithIcon(ItemInfoWithIcon info) {
        super(info);
        iconBitmap = info.iconBitmap;
        usingLowResIcon = info.usingLowResIcon;
        runtimeStatusFlags = info.runtimeStatusFlags;
    }

    @Override
    public boolean isDisabled() {
        return (runtimeStatusFlags & FLAG_DISABLED_SUSPENDED) != 0;
    }
}
