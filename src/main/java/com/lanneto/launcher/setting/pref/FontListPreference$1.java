/*
 * Dismiss listener shared by two dialog preferences: type 0 handles FontListPreference and any
 * other type handles IconListPreference. On dismiss it applies the clicked row only when a row
 * click has set the button code to -1 and left a valid index. A dismiss without a row click
 * therefore changes nothing.
 */
package com.lanneto.launcher.setting.pref;

import android.content.DialogInterface;

import androidx.preference.DialogPreference;

import com.lanneto.launcher.fontdata.SelfFontBean;

final class FontListPreference$1 implements DialogInterface.OnDismissListener {
    public final int type;
    final DialogPreference owner;

    public FontListPreference$1(DialogPreference preference, int type) {
        this.type = type;
        owner = preference;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int type = this.type;
        DialogPreference preference = owner;
        switch (type) {
            case 0:
                FontListPreference fontPreference = (FontListPreference) preference;
                // The index comes from the row click, and the list checks guard the get below, so
                // a list that was cleared or never built leaves the value as it is.
                if (FontListPreference.getWhichButtonClicked(fontPreference) == -1
                        && FontListPreference.getClickedDialogEntryIndex(fontPreference) >= 0
                        && FontListPreference.getArrayList(fontPreference) != null
                        && !FontListPreference.getArrayList(fontPreference).isEmpty() && FontListPreference.getArrayList(fontPreference).size() != 0) {
                    String savePrefStr = ((SelfFontBean) FontListPreference.getArrayList(fontPreference).get(FontListPreference.getClickedDialogEntryIndex(fontPreference))).getSavePrefStr();
                    // The change listener may veto the change; only an accepted, non-null save
                    // string goes through setValue, which also updates the summary.
                    if (fontPreference.callChangeListener(savePrefStr) && savePrefStr != null) {
                        fontPreference.setValue(savePrefStr);
                    }
                }
                return;
            default:
                IconListPreference iconPreference = (IconListPreference) preference;
                if (iconPreference.mWhichButtonClicked == -1
                        && IconListPreference.getClickedDialogEntryIndex(iconPreference) >= 0) {
                    iconPreference.setValueIndex(IconListPreference.getClickedDialogEntryIndex(iconPreference));
                }
        }
    }
}
