/*
 * Mutable row model for one drawer category. The adapter, dialogs and listeners all edit the same
 * instance held in the activity's list, while the final key is what saveCateList writes to record
 * order.
 */
package com.lanneto.launcher.setting;

class CateInfo {
    final String key;
    String title;
    int iconId;
    String iconName;
    boolean show;

    public CateInfo(String key2, String title2, int iconId2, String iconName2, boolean show2) {
        this.key = key2;
        this.title = title2;
        this.iconId = iconId2;
        this.iconName = iconName2;
        this.show = show2;
    }

    /**
     * Prints only key and title; the icon fields and show state are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CateInfo{key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append(", title='");
        sb.append(this.title);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
