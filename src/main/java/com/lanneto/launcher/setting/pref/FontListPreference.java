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

/**
 * Dialog preference that lists every font and style combination, drawn from the built-in system
 * families and from fonts recorded in UserFontsTable. The chosen entry's save string is stored
 * under "pref_theme_select_font".
 */
public class FontListPreference extends DialogPreference implements View.OnClickListener {
    private AlertDialog dialog;
    private ArrayList<SelfFontBean> mArrayList;
    private int mClickedDialogEntryIndex;
    private final Context mContext;
    private boolean isReset = false;
    private ArrayList mTypeInfoList;
    private String mValue;
    private int mWhichButtonClicked;
    private final RecyclerView.Adapter mAdapter = new FontListPreference$2(this);

    public FontListPreference(final Context context) {
        this(context, null);
    }

    public FontListPreference(final Context mContext, final AttributeSet set) {
        super(mContext, set);
        this.mContext = mContext;
        // The stored value is a semicolon-separated record, and only its first two fields feed the
        // summary. With the default the summary reads "DEFAULT NORMAL". A value with fewer than
        // five fields leaves the summary unset.
        final String string = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
        if (string != null && !string.isEmpty()) {
            final String[] split = string.split(";");
            if (split != null && split.length >= 5) {
                final StringBuffer sb = new StringBuffer();
                if (split[0] != null) {
                    sb.append(split[0]);
                }
                if (split[1] != null) {
                    sb.append(" " + split[1]);
                }
                this.setSummary(sb.toString());
            }
        }
    }

    /**
     * These static accessors let the adapter, the dismiss listener and the background task reach
     * this preference's private state.
     */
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
     * Scans from the end, so when two entries share a save string the later one wins. Returns -1
     * for a null value, a null or empty list, or no match.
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

    public static void setTypeInfoList(FontListPreference preference, ArrayList mTypeInfoList) {
        preference.mTypeInfoList = mTypeInfoList;
    }

    @Override
    public void onClick(final View view) {
        // Each row's tag is its adapter position, set in onBindViewHolder.
        final Object tag = view.getTag();
        if (tag instanceof Integer) {
            this.mClickedDialogEntryIndex = (int) tag;
            // Both fields must be set before dismiss, because the dismiss listener reads them to
            // decide whether to commit. -1 marks the dismiss as a row choice.
            this.mWhichButtonClicked = -1;
            this.dialog.dismiss();
        }
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray typedArray, final int n) {
        return typedArray.getString(n);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        // Matches the exact class, so a subclass of SavedState or any other state goes straight to
        // the superclass.
        if (!parcelable.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        final SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.setValue(savedState.value);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        AbsSavedState emptySavedState = AbsSavedState.EMPTY_STATE;
        // A persistent preference recovers its value from storage, so nothing extra is saved.
        if (this.isPersistent()) {
            return emptySavedState;
        }
        final SavedState savedState = new SavedState();
        savedState.value = this.mValue;
        return savedState;
    }

    @Override
    public final void onSetInitialValue(final boolean b, final Object o) {
        // When restoring, the current value is the fallback if nothing was persisted.
        this.setValue(b ? this.getPersistedString(this.mValue) : ((String) o));
    }

    /**
     * Forces the next showDialog to rebuild the entry list and reload the typeface cache.
     */
    public void resetArrayList() {
        this.isReset = true;
    }

    public void setValue(final String mValue) {
        this.mValue = mValue;
        // The value is written through the preference's own storage and also through
        // LauncherPrefsHelper under the same key.
        this.persistString(mValue);
        LauncherPrefsHelper.putString(this.getContext(), "pref_theme_select_font", mValue);
        final int valueIndex = this.getValueIndex();
        // The summary changes only when the value matches a built entry. Otherwise the previous
        // summary stays.
        if (valueIndex >= 0) {
            if (this.mArrayList != null && !this.mArrayList.isEmpty() && this.mArrayList.size() != 0) {
                this.setSummary(this.mArrayList.get(valueIndex).mShowStr);
                return;
            }
            this.setSummary(null);
        }
    }

    /**
     * Builds the entries on first use or after a reset, starts typeface loading in the background,
     * then shows the single reused dialog.
     */
    public void showDialog(final Bundle bundle) {
        if (this.isReset || this.mArrayList == null || this.mArrayList.isEmpty()) {
            // obtain the shared UserFonts instance before reading the font tables
            UserFonts.GetInstance();
            final ArrayList<SelfFontBean> mArrayList = new ArrayList<>();
            final Context mContext = this.mContext;
            final FontDBHelper fontDBHelper = new FontDBHelper(mContext);
            String[][] array = null;
            SQLiteDatabase writableDatabase = null;
            try {
                writableDatabase = fontDBHelper.getWritableDatabase();
            } catch (SQLiteException ex) {
                fontDBHelper.close();
            }
            // If the database cannot be opened, no rows are added, not even the system row, and
            // the dialog is not shown.
            if (writableDatabase != null) {
                // Grouped by appName, so each app contributes one row however many fonts it has.
                final Cursor query = writableDatabase.query("UserFontsTable", new String[]{"appName", "pkgName"}, (String) null, (String[]) null, "appName", (String) null, (String) null);
                if (query != null && query.getCount() > 0 && query.moveToFirst()) {
                    // row 0 is reserved for the built-in system fonts
                    array = new String[query.getCount() + 1][2];
                    final int columnIndex = query.getColumnIndex("appName");
                    final int columnIndex2 = query.getColumnIndex("pkgName");
                    int i = 1;
                    do {
                        array[i][0] = query.getString(columnIndex);
                        array[i][1] = query.getString(columnIndex2);
                        ++i;
                    } while (query.moveToNext());
                }
                if (query != null) {
                    query.close();
                }
                fontDBHelper.close();
                if (array == null) {
                    array = new String[1][2];
                }
                // The system row has no package, so its second column stays null.
                array[0][0] = "system";
            }
            if (array != null && array.length > 0) {
                final String[] array2 = {"NORMAL", "BOLD", "ITALIC", "BOLD_ITALIC"};
                final String[] array3 = {"Light", "Condensed", "Thin"};
                // Every font gets four styles, and SANS_SERIF gets three more. The system row
                // alone yields 4 × 4 + 3 = 19 entries, and an app with two other fonts yields 8.
                for (final String[] array4 : array) {
                    final String s = array4[0];
                    final String s2 = array4[1];
                    if (s != null) {
                        String[][] array5 = null;
                        if (s.equals("system")) {
                            // Built-in families carry no file path.
                            array5 = new String[4][2];
                            array5[0][0] = "DEFAULT";
                            array5[1][0] = "MONOSPACE";
                            array5[2][0] = "SERIF";
                            array5[3][0] = "SANS_SERIF";
                        } else {
                            // Each app gets a fresh helper, so a failure to open it skips only
                            // that app's fonts.
                            final FontDBHelper fontDBHelper2 = new FontDBHelper(mContext);
                            SQLiteDatabase writableDatabase2 = null;
                            try {
                                writableDatabase2 = fontDBHelper2.getWritableDatabase();
                            } catch (SQLiteException ex) {
                                fontDBHelper2.close();
                            }
                            if (writableDatabase2 != null) {
                                final Cursor query2 = writableDatabase2.query("UserFontsTable", new String[]{"FontName", "path"}, "appName=?", new String[]{s}, (String) null, (String) null, (String) null);
                                if (query2 != null && query2.getCount() > 0 && query2.moveToFirst()) {
                                    array5 = new String[query2.getCount()][2];
                                    final int columnIndex3 = query2.getColumnIndex("FontName");
                                    final int columnIndex4 = query2.getColumnIndex("path");
                                    int j = 0;
                                    do {
                                        array5[j][0] = query2.getString(columnIndex3);
                                        array5[j][1] = query2.getString(columnIndex4);
                                        ++j;
                                    } while (query2.moveToNext());
                                }
                                if (query2 != null) {
                                    query2.close();
                                }
                                fontDBHelper2.close();
                            }
                        }
                        if (array5 != null && array5.length > 0) {
                            for (final String[] array8 : array5) {
                                final String fontName = array8[0];
                                final String s3 = array8[1];
                                for (int m = 0; m < 4; ++m) {
                                    mArrayList.add(new SelfFontBean(s2, s, s3, fontName, array2[m]));
                                }
                                if (fontName.equals("SANS_SERIF")) {
                                    for (int n = 0; n < 3; ++n) {
                                        mArrayList.add(new SelfFontBean(s2, s, s3, fontName, array3[n]));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            this.mArrayList = mArrayList;
        }
        if (this.isReset || this.mTypeInfoList == null || this.mTypeInfoList.isEmpty() || this.mTypeInfoList.size() == 0) {
            // This runs asynchronously. Until it finishes, rows load their typeface while binding.
            new FontListPreference$ProgressBarAsyncTask(this).execute(new Integer[0]);
        }
        this.isReset = false;
        // Any value other than -1 means a dismiss without a row tap, such as back, leaves the
        // value unchanged.
        this.mWhichButtonClicked = -2;
        if (this.mArrayList == null || this.mArrayList.isEmpty()) {
            Assertions.fail("ListPreference requires an entries array and an entryValues array.");
            return;
        }
        // The dialog and its starting checked index are created once. Later showings keep the
        // index of the last tapped row.
        if (this.dialog == null) {

            MaterialAlertDialogBuilder mBuilder = new MaterialAlertDialogBuilder(getContext(), BaseRenderer.getTheme(getContext()));
            this.mClickedDialogEntryIndex = this.getValueIndex();
            RecyclerView mRecyclerView = (RecyclerView)LayoutInflater.from(getContext()).inflate(R.layout.layout_recyclerview,null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mAdapter);
            MaterialAlertDialogBuilder titledBuilder = mBuilder.setTitle(getDialogTitle());
            titledBuilder.setMessage(getDialogMessage());
            AlertDialog.Builder viewBuilder = titledBuilder.setView(mRecyclerView);
            // Type 0 selects the font branch of the shared dismiss listener.
            viewBuilder.setOnDismissListener(new FontListPreference$1(this, 0));
            dialog = mBuilder.create();

        }
        dialog.show();

    }

    /**
     * Holds the value across recreation when the preference is not persistent.
     */
    public static class SavedState extends Preference.BaseSavedState {
        String value;

        public SavedState() {
            super(AbsSavedState.EMPTY_STATE);
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int n) {
            super.writeToParcel(parcel, n);
            parcel.writeString(this.value);
        }
    }
}
