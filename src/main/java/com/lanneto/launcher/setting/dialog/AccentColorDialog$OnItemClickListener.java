/*
 * Callback that receives the chosen index and value when OK is pressed.
 */
package com.lanneto.launcher.setting.dialog;

public interface AccentColorDialog$OnItemClickListener {
    void onItemClick(int index, String value);
}
