/*
 * Background task that builds the typeface cache for the preference's font entries, one TypeInfo
 * per entry in the same order, so the adapter can index it by row position. The loading runs off
 * the main thread in doInBackground. onPostExecute then tells the adapter to rebind, so rows
 * switch to the cached typefaces. The task reads and writes the preference's lists through static
 * accessors, and the preference starts it from showDialog.
 */
package com.lanneto.launcher.setting.pref;

import android.graphics.Typeface;
import android.os.AsyncTask;

import com.lanneto.launcher.fontdata.UserFonts;

import java.util.ArrayList;
import java.util.List;

final class FontListPreference$ProgressBarAsyncTask extends AsyncTask {
    final FontListPreference owner;

    public FontListPreference$ProgressBarAsyncTask(FontListPreference preference) {
        super();
        owner = preference;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        FontListPreference preference = owner;
        // With no entries there is nothing to load, and the cache is returned as it stands,
        // possibly null.
        if (FontListPreference.getArrayList(preference) == null || FontListPreference.getArrayList(preference).isEmpty()) {
            return FontListPreference.getTypeInfoList(preference);
        }
        if (FontListPreference.getTypeInfoList(preference) == null) {
            FontListPreference.setTypeInfoList(preference, new ArrayList());
        }
        // The cache is emptied before the loop, so while the task runs the adapter sees a short
        // list and falls back to loading typefaces row by row.
        FontListPreference.getTypeInfoList(preference).clear();
        // Results collect in a local list and are added at the end. Entries whose typeface fails
        // to load get the default typeface, so each entry keeps its position.
        ArrayList typeInfos = new ArrayList();
        for (int i = 0; i < FontListPreference.getArrayList(preference).size(); i++) {
            Typeface typefaceFromSelect = UserFonts.getTypefaceFromSelect(preference.getContext(), FontListPreference.getArrayList(preference).get(i).mFontName, FontListPreference.getArrayList(preference).get(i).mStyle, FontListPreference.getArrayList(preference).get(i).mPackageName, FontListPreference.getArrayList(preference).get(i).mPackagePath, FontListPreference.getArrayList(preference).get(i).mFontPath, null);
            if (typefaceFromSelect == null) {
                typefaceFromSelect = Typeface.DEFAULT;
            }
            int fontStyleInte = UserFonts.getFontStyleInte(FontListPreference.getArrayList(preference).get(i).mStyle);
            typeInfos.add(new FontListPreference$TypeInfo(typefaceFromSelect, fontStyleInte));
        }
        FontListPreference.getTypeInfoList(preference).addAll(typeInfos);
        return FontListPreference.getTypeInfoList(preference);
    }

    @Override
    public final void onPostExecute(Object result) {
        FontListPreference preference = owner;
        if (FontListPreference.getAdapter(preference) != null) {
            FontListPreference.getAdapter(preference).notifyDataSetChanged();
        }
        super.onPostExecute((List) result);
    }
}
