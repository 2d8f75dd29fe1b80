/*
 * Presents a list setting as a Material dialog whose rows each show an optional icon, a label, a
 * check mark and an optional prime badge, and stores the chosen value as a persisted string. The
 * constructor reads entries, values, icons, prime markers, divider and tint settings from styled
 * attributes, and decides once whether prime badges apply. setValue is the only place mValue is
 * assigned; it also persists the value and updates the summary, and onSetInitialValue,
 * onRestoreInstanceState and setValueIndex all go through it. showDialog builds an adapter and a
 * click handler that reach this instance's fields through static accessors and record the clicked
 * row before dismissing.
 */
package com.lanneto.launcher.setting.pref;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.ListPreference;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.billing.PrimeController;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.util.OsUtil;

import newer.galaxya.launcher.R;

import unnamed.Assertions;
import unnamed.BaseRenderer;
import androidx.preference.PreferenceViewHolder;
public class IconListPreference extends ListPreference {
    /**
     * Set only when the tint attribute is present; mIconTinColor is meaningful only when this is
     * true.
     */
    private boolean hasIconTinColor;
    private boolean isEnablePrimes;
    /**
     * Decided once in the constructor: true only for a non-prime user when some entry's prime
     * marker equals "isPrime".
     */
    private boolean isShowPrime;
    /**
     * Labels, values, icons and prime markers are parallel arrays indexed by the same row
     * position, so the dialog needs icons and markers, where present, to be at least as long as
     * the labels.
     */
    private CharSequence[] mEntries;
    private CharSequence[] mEntryValues;
    private final Drawable[] mEntryIcons;
    private final CharSequence[] mEntryPrimes;
    private int mIconTinColor;
    private final String mBottomSummary;
    private final boolean showDividers;
    private String mValue;
    /**
     * Row index used by the dialog. It is set from the current value when the dialog opens and
     * replaced on an accepted row click, and it is -1 when the value matches no entry.
     */
    private int mClickedDialogEntryIndex;
    /**
     * Set to -2 when the dialog opens and to -1 only when a row click is accepted; these match the
     * values of DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE.
     */
    int mWhichButtonClicked;
    private ImageView icon;
    View mView;

    /**
     * Carries the current value through instance-state saves when the preference is not
     * persistent.
     */
    public static class SavedState extends BaseSavedState {
        String value;

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The value is written after the superclass data, matching the read order in the
            // Parcel constructor.
            dest.writeString(this.value);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel source) {
            super(source);
            this.value = source.readString();
        }

        public SavedState(AbsSavedState absSavedState) {
            super(absSavedState);
        }
    }

    public IconListPreference(Context context) {
        this(context, null);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isEnablePrimes = true;
        this.isShowPrime = false;
        // Attributes are read by their index within the IconListPreference styleable.
        TypedArray attributes = context.obtainStyledAttributes(attrs, com.lanneto.launcher.R.styleable.IconListPreference, 0, 0);
        this.mEntries = attributes.getTextArray(2);
        attributes.getTextArray(5);
        this.mEntryValues = attributes.getTextArray(6);
        Drawable[] icons = null;
        TypedValue typedValue = new TypedValue();
        // Icons come from a typed array referenced at index 3. A zero resource id leaves that row
        // without an icon, and without the attribute mEntryIcons stays null, so the dialog hides
        // every icon view.
        if (attributes.getValue(3, typedValue)) {
            Resources resources = attributes.getResources();
            TypedArray iconArray = resources.obtainTypedArray(typedValue.resourceId);
            int length = iconArray.length();
            Drawable[] loadedIcons = new Drawable[length];
            for (int i = 0; i < length; i++) {
                int resourceId = iconArray.getResourceId(i, 0);
                if (resourceId != 0) {
                    loadedIcons[i] = resources.getDrawable(resourceId);
                } else {
                    loadedIcons[i] = null;
                }
            }
            // The typed array is recycled once all drawables are loaded, before its reference is
            // dropped.
            iconArray.recycle();
            icons = loadedIcons;
        }
        this.mEntryIcons = icons;
        this.mEntryPrimes = attributes.getTextArray(4);
        // Both flags default to true when the attribute is absent.
        this.isEnablePrimes = attributes.getBoolean(1, true);
        this.showDividers = attributes.getBoolean(0, true);
        this.mBottomSummary = attributes.getString(8);
        // hasValue separates an absent tint from any real color, so the -1 passed as the getColor
        // default is never applied as a tint.
        if (attributes.hasValue(7)) {
            this.hasIconTinColor = true;
            this.mIconTinColor = attributes.getColor(7, -1);
        }
        this.isShowPrime = false;
        // Prime badges are only shown to users without prime when some entry is marked as prime
        if (!OsUtil.isPrimeUser(getContext())) {
            CharSequence[] entryPrimes = this.mEntryPrimes;
            if (entryPrimes != null) {
                int primeCount = entryPrimes.length;
                int index = 0;
                // Stops at the first marker equal to "isPrime"; for example, markers {null, "",
                // "isPrime"} set isShowPrime at index 2. Prime users skip the scan, so the flag
                // stays false for them.
                while (true) {
                    if (index >= primeCount) {
                        break;
                    }
                    CharSequence charSequence = this.mEntryPrimes[index];
                    if (charSequence != null && charSequence.equals("isPrime")) {
                        this.isShowPrime = true;
                        break;
                    }
                    index++;
                }
            }
        }
        attributes.recycle();
        float density = getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * These static accessors let the adapter and click listener created in showDialog read and
     * write this instance's fields.
     */
    public static boolean hasIconTinColor(IconListPreference iconListPreference) {
        return iconListPreference.hasIconTinColor;
    }

    public static boolean isEnablePrimes(IconListPreference iconListPreference) {
        return iconListPreference.isEnablePrimes;
    }

    public static boolean isShowPrime(IconListPreference iconListPreference) {
        return iconListPreference.isShowPrime;
    }

    public static int getClickedDialogEntryIndex(IconListPreference iconListPreference) {
        return iconListPreference.mClickedDialogEntryIndex;
    }

    public static CharSequence[] getEntryLabels(IconListPreference iconListPreference) {
        return iconListPreference.mEntries;
    }

    public static Drawable[] getEntryIcons(IconListPreference iconListPreference) {
        return iconListPreference.mEntryIcons;
    }

    public static CharSequence[] getEntryPrimes(IconListPreference iconListPreference) {
        return iconListPreference.mEntryPrimes;
    }

    public static int getIconTintColor(IconListPreference iconListPreference) {
        return iconListPreference.mIconTinColor;
    }

    public static void setClickedDialogEntryIndex(IconListPreference iconListPreference, int index) {
        iconListPreference.mClickedDialogEntryIndex = index;
    }

    @Override
    public final int findIndexOfValue(String value) {
        // Scans from the last entry down, so with duplicate values the highest index wins; a null
        // value or a missing values array gives -1.
        if (value != null && this.mEntryValues != null) {
            for (int length = this.mEntryValues.length - 1; length >= 0; length--) {
                if (this.mEntryValues[length].equals(value)) {
                    return length;
                }
            }
        }
        return -1;
    }

    @Override
    public final CharSequence[] getEntries() {
        return this.mEntries;
    }

    @Override
    public final CharSequence getEntry() {
        // Returns the label at the index of the current value; a null or unknown value gives null
        // instead of a label.
        int findIndexOfValue = findIndexOfValue(this.mValue);
        CharSequence[] entries = this.mEntries;
        if (findIndexOfValue < 0 || entries == null) {
            return null;
        }
        return entries[findIndexOfValue];
    }

    @Override
    public final CharSequence[] getEntryValues() {
        return this.mEntryValues;
    }

    @Override
    public final String getValue() {
        return this.mValue;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        this.mView = preferenceViewHolder.itemView;
        // The divider and bottom summary are optional in the row layout, so each is changed only
        // when found; visibility 0 is VISIBLE and 8 is GONE.
        View divider = this.mView.findViewById(R.id.divider);
        if (divider != null) {
            divider.setVisibility(this.showDividers ? 0 : 8);
        }
        TextView bottomSummary = (TextView) this.mView.findViewById(R.id.bottom_summary);
        if (bottomSummary != null) {
            String summary = this.mBottomSummary;
            // An empty or absent summary leaves the view's layout visibility as it is.
            if (!TextUtils.isEmpty(summary)) {
                bottomSummary.setVisibility(View.VISIBLE);
                bottomSummary.setText(summary);
            }
        }
        this.icon = (ImageView) this.mView.findViewById(android.R.id.icon);
        int themeColor = ThemeColor.getThemeColor();
        // With IS_LANNETO or IS_GALAXY_NOTE set, the icon keeps its own colors; otherwise SRC_IN
        // paints its opaque pixels solid in the theme color.
        if (!Utilities.IS_LANNETO && !Utilities.IS_GALAXY_NOTE) {
            ImageView imageView = this.icon;
            if (imageView != null) {
                imageView.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray typedArray, int index) {
        // The default value attribute is read as a string, since values are stored as strings.
        return typedArray.getString(index);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Only an exact SavedState instance is unpacked; any other state goes to the superclass
        // unchanged.
        if (!parcelable.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restoring goes through setValue, so it also persists the value and refreshes the
        // summary.
        setValue(savedState.value);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from storage, so only a non-persistent one
        // needs to carry mValue in the saved state.
        if (isPersistent()) {
            return superState;
        }
        SavedState savedState = new SavedState((AbsSavedState) superState);
        savedState.value = this.mValue;
        return savedState;
    }

    @Override
    public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        String persistedString;
        if (restoreValue) {
            // Reads the stored string with the current mValue as fallback; when not restoring, the
            // default from onGetDefaultValue is used instead.
            persistedString = getPersistedString(this.mValue);
        } else {
            persistedString = (String) defaultValue;
        }
        setValue(persistedString);
    }

    /**
     * Replaces the labels with the folder style array; call setEntryValues as well so labels and
     * values stay aligned by index.
     */
    public final void setEntries() {
        this.mEntries = getContext().getResources().getTextArray(R.array.folder_style_entries);
    }

    public final void setEntryValues() {
        this.mEntryValues = getContext().getResources().getTextArray(R.array.folder_style_values);
    }

    @Override
    public final void setValue(String value) {
        this.mValue = value;
        // The value is persisted before the summary is updated; a value that matches no entry is
        // still stored but leaves the summary unchanged.
        persistString(value);
        int findIndexOfValue = findIndexOfValue(this.mValue);
        if (findIndexOfValue >= 0) {
            setSummary(this.mEntries[findIndexOfValue]);
        }
    }

    @Override
    public final void setValueIndex(int index) {
        CharSequence[] entryValues = this.mEntryValues;
        // The change listener can veto the new value; index must lie within the values array.
        if (entryValues != null && callChangeListener(entryValues[index].toString())) {
            setValue(this.mEntryValues[index].toString());
        }
    }

    public final void showDialog(Bundle bundle) {
        // Both arrays are required; without either, no dialog is built and Assertions.fail is
        // called.
        if (this.mEntries != null && this.mEntryValues != null) {
            getContext().getTheme();
            new TypedValue();
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getContext(), BaseRenderer.getDialogTheme(getContext()));
            // Starts at the negative value; only an accepted row click changes it, so a dialog
            // closed any other way leaves -2.
            this.mWhichButtonClicked = -2;
            // Pre-checks the row of the current value; -1 leaves every row unchecked.
            this.mClickedDialogEntryIndex = findIndexOfValue(this.mValue);
            BaseAdapter adapter = new BaseAdapter() {
                @Override
                public final int getCount() {
                    return IconListPreference.getEntryLabels(IconListPreference.this).length;
                }

                @Override
                public final Object getItem(int position) {
                    return IconListPreference.getEntryLabels(IconListPreference.this)[position];
                }

                @Override
                public final long getItemId(int position) {
                    return position;
                }

                @Override
                public final View getView(int position, View view, ViewGroup viewGroup) {
                    // A recycled row view is reused when one is passed in, so the state below is
                    // set again for each position.
                    if (view == null) {
                        view = LayoutInflater.from(IconListPreference.this.getContext()).inflate(R.layout.icon_choose_preference, viewGroup, false);
                    }
                    ImageView imageView = (ImageView) view.findViewById(R.id.iconId);
                    TextView textView = (TextView) view.findViewById(R.id.titleId);
                    CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.checkboxId);
                    ImageView primeView = (ImageView) view.findViewById(R.id.prime);
                    if (textView != null) {
                        // A null icon array hides the icon view; a null slot clears the image but
                        // keeps its space.
                        if (IconListPreference.getEntryIcons(IconListPreference.this) == null) {
                            imageView.setVisibility(View.GONE);
                        } else if (IconListPreference.getEntryIcons(IconListPreference.this)[position] != null) {
                            imageView.setImageDrawable(IconListPreference.getEntryIcons(IconListPreference.this)[position]);
                        } else {
                            imageView.setImageDrawable(null);
                        }
                        if (IconListPreference.hasIconTinColor(IconListPreference.this)) {
                            imageView.setColorFilter(IconListPreference.getIconTintColor(IconListPreference.this));
                        }
                        textView.setText(IconListPreference.getEntryLabels(IconListPreference.this)[position]);
                        // With prime badges on, a row marked "isPrime" shows the badge when primes
                        // are enabled; unmarked rows get INVISIBLE, which keeps the badge's space,
                        // or GONE when primes are disabled. With badges off the badge is GONE.
                        if (IconListPreference.isShowPrime(IconListPreference.this)) {
                            if (IconListPreference.getEntryPrimes(IconListPreference.this) != null) {
                                if (IconListPreference.getEntryPrimes(IconListPreference.this)[position] != null && IconListPreference.getEntryPrimes(IconListPreference.this)[position].equals("isPrime") && IconListPreference.isEnablePrimes(IconListPreference.this)) {
                                    primeView.setVisibility(View.VISIBLE);
                                } else if (IconListPreference.isEnablePrimes(IconListPreference.this)) {
                                    primeView.setVisibility(View.INVISIBLE);
                                } else {
                                    primeView.setVisibility(View.GONE);
                                }
                            } else {
                                primeView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            primeView.setVisibility(View.GONE);
                        }
                        // The check mark follows mClickedDialogEntryIndex, so only the recorded
                        // row is checked.
                        checkedTextView.setChecked(IconListPreference.getClickedDialogEntryIndex(IconListPreference.this) == position);
                    }
                    return view;
                }
            };
            ListView listView = new ListView(getContext());
            // -1 is MATCH_PARENT for both width and height.
            listView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
            // Registered as the dismiss listener, so it runs however the dialog closes, whether
            // after a row click or otherwise.
            FontListPreference$1 dialogListener = new FontListPreference$1(this, 1);
            alertDialogBuilder.setOnDismissListener(dialogListener);
            MaterialAlertDialogBuilder titledBuilder = alertDialogBuilder.setTitle(getDialogTitle());
            titledBuilder.setMessage(getDialogMessage());
            titledBuilder.setView(listView);
            // When the builder's background is present, its corners are set to the card corner
            // dimension before the dialog is created.
            MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) alertDialogBuilder.getBackground();
            if (cornerRadiusHolder != null) {
                cornerRadiusHolder.setCornerSize(getContext().getResources().getDimension(R.dimen.theme_card_round_corner));
            }
            final AlertDialog dialog = alertDialogBuilder.create();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // A marked row is gated only while prime badges are shown, which never happens
                    // for prime users.
                    if (IconListPreference.isShowPrime(IconListPreference.this) && IconListPreference.getEntryPrimes(IconListPreference.this) != null && IconListPreference.getEntryPrimes(IconListPreference.this)[position] != null && IconListPreference.getEntryPrimes(IconListPreference.this)[position].equals("isPrime")) {
                        Context context = IconListPreference.this.getContext();
                        // Prime entries stay unselected unless the prime dialog allows them
                        if (context instanceof SettingsActivity) {
                            if (!PrimeController.showPrimeDialog((Activity) context)) {
                                return;
                            }
                        } else if (context instanceof Launcher) {
                            // Inside the Launcher a click on a marked row is ignored outright; in
                            // any other context the click is accepted.
                            return;
                        }
                    }
                    // An accepted click records the row and the positive result before dismissing,
                    // so both are already set when dismiss listeners run.
                    IconListPreference.setClickedDialogEntryIndex(IconListPreference.this, position);
                    IconListPreference.this.mWhichButtonClicked = -1;
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        // Reached only when the entries or entry values are missing.
        Assertions.fail("ListPreference requires an entries array and an entryValues array.");
    }
}
