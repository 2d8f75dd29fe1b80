/*
 * Dialog preference that lets the user pick a font from the built-in system families and from
 * fonts recorded in the font database, storing the choice as the entry's save string under
 * "pref_theme_select_font". showDialog builds the entry list from the database when needed, starts
 * the background task that loads each entry's typeface, and shows a dialog whose RecyclerView is
 * driven by the adapter. A row click stores the index and dismisses the dialog. The dismiss
 * listener then calls setValue, which persists the string and updates the summary. The helper
 * classes reach this class's private state through its static accessors.
 */
package com.lanneto.launcher.setting.pref;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.fontdata.FontDBHelper;
import com.lanneto.launcher.fontdata.SelfFontBean;
import com.lanneto.launcher.fontdata.UserFonts;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.Assertions;
import unnamed.BaseRenderer;

public class FontListPreference extends DialogPreference implements View.OnClickListener {
    /**
     * Built on the first showDialog and reused afterwards, so its title, message and list view are
     * fixed at that point.
     */
    private AlertDialog dialog;
    /**
     * Font entries in display order; the adapter, the background task and the dismiss listener all
     * index into this list by row position.
     */
    private ArrayList<SelfFontBean> mArrayList;
    /**
     * Row position chosen in the dialog, or -1 when the current value matches no entry. It is set
     * from the value when the dialog is first built and afterwards by row clicks.
     */
    private int mClickedDialogEntryIndex;
    private final Context mContext;
    private boolean isReset = false;
    /**
     * Cached TypeInfo list running parallel to mArrayList, filled by the background task.
     */
    private ArrayList mTypeInfoList;
    private String mValue;
    /**
     * Holds -2 while the dialog is open and -1 after a row click; the dismiss listener applies the
     * choice only on -1.
     */
    private int mWhichButtonClicked;
    private final RecyclerView.Adapter mAdapter = new FontListPreference$2(this);

    public FontListPreference(final Context context) {
        this(context, null);
    }

    public FontListPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The default string splits into five fields, DEFAULT, NORMAL, system, null and null (the
        // trailing empty field is dropped), giving the summary "DEFAULT NORMAL".
        final String storedFont = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
        if (storedFont != null && !storedFont.isEmpty()) {
            final String[] fields = storedFont.split(";");
            // A stored string with fewer than five fields leaves the summary unset.
            if (fields != null && fields.length >= 5) {
                final StringBuffer sb = new StringBuffer();
                if (fields[0] != null) {
                    sb.append(fields[0]);
                }
                if (fields[1] != null) {
                    sb.append(" " + fields[1]);
                }
                this.setSummary(sb.toString());
            }
        }
    }

    public static RecyclerView.Adapter getAdapter(FontListPreference preference) {
        return preference.mAdapter;
    }

    public static ArrayList<SelfFontBean> getArrayList(FontListPreference preference) {
        return preference.mArrayList;
    }

    public static int getClickedDialogEntryIndex(FontListPreference preference) {
        return preference.mClickedDialogEntryIndex;
    }

    public static List getTypeInfoList(FontListPreference preference) {
        return preference.mTypeInfoList;
    }

    /**
     * The scan runs from the end, so when two entries share a save string the later one wins. It
     * returns -1 for a null value, no entries, or no match.
     */
    private int getValueIndex() {
        if (this.mValue != null && this.mArrayList != null && !this.mArrayList.isEmpty() && this.mArrayList.size() != 0) {
            for (int i = this.mArrayList.size() - 1; i >= 0; --i) {
                if (this.mArrayList.get(i).getSavePrefStr().equals(this.mValue)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getWhichButtonClicked(FontListPreference preference) {
        return preference.mWhichButtonClicked;
    }

    public static void setTypeInfoList(FontListPreference preference, ArrayList typeInfoList) {
        preference.mTypeInfoList = typeInfoList;
    }

    @Override
    public void onClick(final View view) {
        final Object tag = view.getTag();
        if (tag instanceof Integer) {
            // -1 tells the dismiss listener this was a row pick, and dismissing runs that
            // listener, which calls setValue.
            this.mClickedDialogEntryIndex = (int) tag;
            this.mWhichButtonClicked = -1;
            this.dialog.dismiss();
        }
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray typedArray, final int index) {
        return typedArray.getString(index);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        // Only this class's SavedState carries a value; any other state goes straight to the
        // superclass.
        if (!state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.setValue(savedState.value);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        AbsSavedState emptySavedState = AbsSavedState.EMPTY_STATE;
        // A persistent preference keeps its value in SharedPreferences, so nothing needs saving in
        // the instance state.
        if (this.isPersistent()) {
            return emptySavedState;
        }
        final SavedState savedState = new SavedState();
        savedState.value = this.mValue;
        return savedState;
    }

    @Override
    public final void onSetInitialValue(final boolean restorePersistedValue, final Object defaultValue) {
        // Both branches go through setValue, so the value is also written back and the summary
        // refreshed. When restoring, a missing persisted string falls back to the current mValue.
        this.setValue(restorePersistedValue ? this.getPersistedString(this.mValue) : ((String) defaultValue));
    }

    public void resetArrayList() {
        // Forces the next showDialog to rebuild the entries from the database and reload their
        // typefaces.
        this.isReset = true;
    }

    /**
     * Writes the value both through the preference's own persistence and through
     * LauncherPrefsHelper, under the key the constructor reads.
     */
    public void setValue(final String value) {
        this.mValue = value;
        this.persistString(value);
        LauncherPrefsHelper.putString(this.getContext(), "pref_theme_select_font", value);
        final int valueIndex = this.getValueIndex();
        // With no matching entry, for instance before the list has been built, the summary keeps
        // its previous text, such as the text set by the constructor.
        if (valueIndex >= 0) {
            if (this.mArrayList != null && !this.mArrayList.isEmpty() && this.mArrayList.size() != 0) {
                this.setSummary(this.mArrayList.get(valueIndex).mShowStr);
                return;
            }
            this.setSummary(null);
        }
    }

    public void showDialog(final Bundle bundle) {
        // The entry list is built only on first use or after resetArrayList; later calls reuse it.
        if (this.isReset || this.mArrayList == null || this.mArrayList.isEmpty()) {
            // obtain the shared UserFonts instance before reading the font tables
            UserFonts.GetInstance();
            final ArrayList<SelfFontBean> entries = new ArrayList<>();
            final Context context = this.mContext;
            final FontDBHelper fontDBHelper = new FontDBHelper(context);
            String[][] fontApps = null;
            SQLiteDatabase database = null;
            try {
                // If the database cannot be opened, fontApps stays null and no entries are built,
                // not even the system ones, so the method stops before showing a dialog.
                database = fontDBHelper.getWritableDatabase();
            } catch (SQLiteException ex) {
                fontDBHelper.close();
            }
            if (database != null) {
                // Grouping by appName yields one row per app that has fonts in the table.
                final Cursor appsCursor = database.query("UserFontsTable", new String[]{"appName", "pkgName"}, (String) null, (String[]) null, "appName", (String) null, (String) null);
                if (appsCursor != null && appsCursor.getCount() > 0 && appsCursor.moveToFirst()) {
                    // row 0 is reserved for the built-in system fonts
                    fontApps = new String[appsCursor.getCount() + 1][2];
                    final int appNameColumn = appsCursor.getColumnIndex("appName");
                    final int pkgNameColumn = appsCursor.getColumnIndex("pkgName");
                    // Filling starts at 1; with two apps the array has three rows, and rows 1 and
                    // 2 hold those apps.
                    int i = 1;
                    do {
                        fontApps[i][0] = appsCursor.getString(appNameColumn);
                        fontApps[i][1] = appsCursor.getString(pkgNameColumn);
                        ++i;
                    } while (appsCursor.moveToNext());
                }
                if (appsCursor != null) {
                    appsCursor.close();
                }
                fontDBHelper.close();
                if (fontApps == null) {
                    fontApps = new String[1][2];
                }
                // The system row keeps a null package name, which its entries carry into
                // SelfFontBean.
                fontApps[0][0] = "system";
            }
            if (fontApps != null && fontApps.length > 0) {
                final String[] styles = {"NORMAL", "BOLD", "ITALIC", "BOLD_ITALIC"};
                final String[] sansSerifStyles = {"Light", "Condensed", "Thin"};
                for (final String[] fontApp : fontApps) {
                    final String appName = fontApp[0];
                    final String pkgName = fontApp[1];
                    if (appName != null) {
                        String[][] fonts = null;
                        // The four built-in families have no file path, so the second column stays
                        // null.
                        if (appName.equals("system")) {
                            fonts = new String[4][2];
                            fonts[0][0] = "DEFAULT";
                            fonts[1][0] = "MONOSPACE";
                            fonts[2][0] = "SERIF";
                            fonts[3][0] = "SANS_SERIF";
                        } else {
                            final FontDBHelper appFontDBHelper = new FontDBHelper(context);
                            SQLiteDatabase appFontDatabase = null;
                            try {
                                appFontDatabase = appFontDBHelper.getWritableDatabase();
                            } catch (SQLiteException ex) {
                                appFontDBHelper.close();
                            }
                            if (appFontDatabase != null) {
                                // Each app gets its own helper and its own query for the fonts
                                // stored under its name.
                                final Cursor fontsCursor = appFontDatabase.query("UserFontsTable", new String[]{"FontName", "path"}, "appName=?", new String[]{appName}, (String) null, (String) null, (String) null);
                                if (fontsCursor != null && fontsCursor.getCount() > 0 && fontsCursor.moveToFirst()) {
                                    fonts = new String[fontsCursor.getCount()][2];
                                    final int fontNameColumn = fontsCursor.getColumnIndex("FontName");
                                    final int fontPathColumn = fontsCursor.getColumnIndex("path");
                                    int j = 0;
                                    do {
                                        fonts[j][0] = fontsCursor.getString(fontNameColumn);
                                        fonts[j][1] = fontsCursor.getString(fontPathColumn);
                                        ++j;
                                    } while (fontsCursor.moveToNext());
                                }
                                if (fontsCursor != null) {
                                    fontsCursor.close();
                                }
                                appFontDBHelper.close();
                            }
                        }
                        if (fonts != null && fonts.length > 0) {
                            for (final String[] font : fonts) {
                                final String fontName = font[0];
                                final String fontPath = font[1];
                                // Every font yields one entry per style, in the order NORMAL,
                                // BOLD, ITALIC, BOLD_ITALIC.
                                for (int m = 0; m < 4; ++m) {
                                    entries.add(new SelfFontBean(pkgName, appName, fontPath, fontName, styles[m]));
                                }
                                // SANS_SERIF gets three more variants, so the system row yields 4
                                // x 4 + 3 = 19 entries, while an app with two fonts of other names
                                // yields 8.
                                if (fontName.equals("SANS_SERIF")) {
                                    for (int n = 0; n < 3; ++n) {
                                        entries.add(new SelfFontBean(pkgName, appName, fontPath, fontName, sansSerifStyles[n]));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            this.mArrayList = entries;
        }
        // The typeface cache is rebuilt when the entries were just rebuilt or when the cache is
        // empty. The task runs while the dialog opens, and the adapter loads typefaces row by row
        // until it finishes.
        if (this.isReset || this.mTypeInfoList == null || this.mTypeInfoList.isEmpty() || this.mTypeInfoList.size() == 0) {
            new FontListPreference$ProgressBarAsyncTask(this).execute(new Integer[0]);
        }
        this.isReset = false;
        // Marks that no row has been picked yet, so dismissing by back or an outside touch changes
        // nothing.
        this.mWhichButtonClicked = -2;
        // With no entries, the method calls Assertions.fail with a message and returns without
        // showing anything.
        if (this.mArrayList == null || this.mArrayList.isEmpty()) {
            Assertions.fail("ListPreference requires an entries array and an entryValues array.");
            return;
        }
        if (this.dialog == null) {

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), BaseRenderer.getTheme(getContext()));
            // Computed only here, so on later shows the ticked row follows the last click rather
            // than the current value.
            this.mClickedDialogEntryIndex = this.getValueIndex();
            RecyclerView fontList = (RecyclerView)LayoutInflater.from(getContext()).inflate(R.layout.layout_recyclerview,null);
            fontList.setLayoutManager(new LinearLayoutManager(getContext()));
            fontList.setAdapter(mAdapter);
            MaterialAlertDialogBuilder titledBuilder = builder.setTitle(getDialogTitle());
            titledBuilder.setMessage(getDialogMessage());
            AlertDialog.Builder viewBuilder = titledBuilder.setView(fontList);
            // Type 0 makes the shared listener treat its owner as a FontListPreference.
            viewBuilder.setOnDismissListener(new FontListPreference$1(this, 0));
            // setTitle, setMessage, setView and setOnDismissListener all configure this same
            // builder, so the created dialog has each of them.
            dialog = builder.create();

        }
        dialog.show();

    }

    /**
     * Instance state for a non-persistent preference: it holds the current value, written after
     * the superclass state.
     */
    public static class SavedState extends Preference.BaseSavedState {
        String value;

        public SavedState() {
            super(AbsSavedState.EMPTY_STATE);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeString(this.value);
        }
    }
}
