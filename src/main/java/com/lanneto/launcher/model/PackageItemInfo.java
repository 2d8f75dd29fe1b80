package com.lanneto.launcher.model;

import com.lanneto.launcher.ItemInfoWithIcon;

/**
 * A package shown as one item, such as in the widget list: its name, title and icon.
 */
public class PackageItemInfo extends ItemInfoWithIcon {
    public final String packageName;

    public PackageItemInfo(String packageName) {
        this.packageName = packageName;
    }
}
