/*
 * One icon choice: the name stored as a category's iconName, paired with its drawable id.
 */
package com.lanneto.launcher.setting;

class IconBean {
    final int iconId;
    final String iconName;

    public IconBean(String iconName, int iconId) {
        this.iconId = iconId;
        this.iconName = iconName;
    }
}
