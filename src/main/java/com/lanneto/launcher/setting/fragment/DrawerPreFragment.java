/*
 * Lets the user configure the app drawer: background style, icon layout, drawer style and the
 * portrait grid size. initDrawerPref runs once in onCreate, after the XML is loaded. It looks up
 * each preference and attaches its listener, and removes the search-position entry unless
 * IS_4D_LAUNCHER is set. Choices go to LauncherPrefsHelper or the default shared preferences, and
 * summaries are rebuilt from those stored values. That rebuild happens in onResume and after the
 * style and grid dialogs. The grid dialog also derives an icon scale and a text scale from the
 * chosen rows and columns.
 */
package com.lanneto.launcher.setting.fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.AllAppsMenu;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.IconLayoutActivity;
import com.lanneto.launcher.setting.pref.IconListPreference;

import newer.galaxya.launcher.R;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseRenderer;

@Keep
public class DrawerPreFragment extends BasePreferenceFragment {

    private static final String TAG = DrawerPreFragment.class.getName();
    private static final int REQUEST_EXTERNAL_STORAGE = 21;
    /**
     * Each preference handle is looked up once in initDrawerPref and stays null when the XML lacks
     * that key, so every later use checks for null first.
     */
    private Preference drawer_icon_preference;
    private Preference drawer_style;
    private IconListPreference pref_drawer_bg_color_style;
    private Preference drawer_portrait_grid;

    private void initDrawerPref() {
        pref_drawer_bg_color_style = (IconListPreference) findPreference("pref_drawer_bg_color_style");
        if (pref_drawer_bg_color_style != null) {
            pref_drawer_bg_color_style.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Each fixed style writes a preset ARGB value to ui_drawer_color before
                    // returning true, which lets the new value be saved. The comparison uses the
                    // raw entry values, so a value renamed in the XML falls through to the
                    // custom-color branch.
                    if (TextUtils.equals("Light", (CharSequence) newValue)) {
                        LauncherPrefsHelper.putInt(getActivity(),
                                Color.parseColor("#DF000000"), "ui_drawer_color");
                    } else if (TextUtils.equals("Dark", (CharSequence) newValue)) {
                        LauncherPrefsHelper.putInt(getActivity(),
                                Color.parseColor("#DFffffff"), "ui_drawer_color");
                    } else if (TextUtils.equals("Black", (CharSequence) newValue)) {
                        LauncherPrefsHelper.putInt(getActivity(),
                                Color.parseColor("#DFffffff"), "ui_drawer_color");
                    } else if (TextUtils.equals("Transparent", (CharSequence) newValue)) {
                        LauncherPrefsHelper.putInt(getActivity(),
                                Color.parseColor("#DFffffff"), "ui_drawer_color");
                    } else if (TextUtils.equals("Blur wallpaper", (CharSequence) newValue)) {
                        // Returning false rejects the change, so the previously stored style stays
                        // selected.
                        if (isVideoWallpaperRunning(getContext())) {
                            Toast.makeText(getContext(),
                                    getContext().getResources().getString(R.string.blur_wallpaper_bg_tip), Toast.LENGTH_LONG)
                                    .show();
                            return false;
                        } else {
                            LauncherPrefsHelper.putInt(getActivity(),
                                    Color.parseColor("#DFffffff"), "ui_drawer_color");
                        }
                    } else {
                        // Any other value opens a color picker bound to pref_drawer_bg_color that
                        // is never added to the screen. The dialog and DrawerColorListener carry
                        // the chosen color, while the style value itself is still accepted by
                        // return true.
                        ColorPickerPreference bgColor = new ColorPickerPreference(getActivity());
                        bgColor.setKey("pref_drawer_bg_color");
                        bgColor.alphaSliderEnabled = true;
                        bgColor.hexValueEnabled = true;
                        // Seeds the picker with the stored color, or with the literal default when
                        // none has been saved yet.
                        int intDefaultDrawerColor = PreferenceManager.getDefaultSharedPreferences(getActivity())
                                .getInt("pref_drawer_bg_color", -16777216);
                        bgColor.onColorChanged(intDefaultDrawerColor);
                        bgColor.showDialog();
                        bgColor.setOnPreferenceChangeListener(new DrawerColorListener(DrawerPreFragment.this));
                    }
                    return true;
                }
            });
        }

        drawer_icon_preference = findPreference("drawer_icon_preference");
        if (drawer_icon_preference != null) {
            drawer_icon_preference.setOnPreferenceClickListener(
                    preference -> {
                        Intent intent = new Intent(getContext(),
                                IconLayoutActivity.class);
                        intent.putExtra("AppearanceType", "drawer");
                        getContext().startActivity(intent);
                        // Returning false keeps default click handling; the summary is refreshed
                        // by onResume once IconLayoutActivity finishes.
                        return false;
                    });
        }

        drawer_style = findPreference("ui_drawer_style");
        if (drawer_style != null) {
            drawer_style.setOnPreferenceClickListener(
                    preference -> {
                        // The dismiss callback refreshes the summary right away, because a dialog
                        // does not pause the activity and onResume would not run.
                        AllAppsMenu.showDrawerStyleDialog(getActivity(), dialog -> updateDrawerStyleSummary());
                        return true;
                    });
        }
        // The search category position option is removed from the screen unless IS_4D_LAUNCHER is
        // set. Removing it redraws the list without it.
        if (!Utilities.IS_4D_LAUNCHER) {
            Preference drawer_search_category_position = findPreference("ui_drawer_search_category_position");
            if (drawer_search_category_position != null) {
                PreferenceScreen screen = getPreferenceScreen();
                screen.removePreference(drawer_search_category_position);
            }
        }
        drawer_portrait_grid = findPreference("ui_drawer_portrait_grid");
        if (drawer_portrait_grid != null) {
            drawer_portrait_grid.setOnPreferenceClickListener(
                    preference -> {
                        showDrawerGridDialog(getActivity());
                        return true;
                    });
        }
    }


    private void updateDrawerStyleSummary() {
        if (drawer_style != null) {
            // TextUtils.equals tolerates null, so any stored value other than exactly horizontal,
            // including none, shows the vertical label.
            int style = TextUtils.equals(LauncherPrefsHelper.getPrefDrawerStyle(mContext), "horizontal") ? R.string.drawer_style_horizontal
                    : R.string.drawer_style_vertical;
            drawer_style.setSummary(style);
        }
    }

    private void updateSummary() {
        if (drawer_icon_preference != null) {
            float drawerIcon = LauncherPrefsHelper.getFloatCustomDefault(mContext, "ui_drawer_icon_scale");
            LauncherPrefsHelper.getBooleanCustomDefault(mContext, "ui_drawer_text_visible", true);

            StringBuilder sb = new StringBuilder();
            // The cast truncates, so a stored scale such as 0.8499 (as the grid dialog's float
            // steps can produce) shows as 84% rather than 85%.
            int drawerIconPercent = (int) (drawerIcon * 100f);
            sb.append(drawerIconPercent);
            sb.append("%");

            drawer_icon_preference.setSummary(getResources().getString(R.string.icon_preference_summary, sb.toString()));
        }

        // Row and column come from preferences rather than any picker, so the summary always
        // reflects what was stored.
        updateDrawerGridSummary(LauncherPrefsHelper.getPrefDrawerPortraitRow(mContext),
                LauncherPrefsHelper.getPrefDrawerPortraitCol(mContext));
        updateDrawerStyleSummary();
    }

    /**
     * True for any live wallpaper, since getWallpaperInfo returns null only when a static image
     * wallpaper is set.
     */
    public boolean isVideoWallpaperRunning(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        return wallpaperInfo != null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_drawer);
        initDrawerPref();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the summaries pick up values changed on other screens while this
        // fragment was paused.
        updateSummary();
    }

    public void showDrawerGridDialog(final Context context) {
        // BaseRenderer supplies the dialog theme. The background is cast to MaterialShapeDrawable
        // and its corners resized before show().
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, BaseRenderer.getDialogTheme(context));
        builder.setView(R.layout.grid_select_layout);
        MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) builder.getBackground();
        if (cornerRadiusHolder != null) {
            cornerRadiusHolder.setCornerSize(context.getResources().getDimension(R.dimen.theme_card_round_corner));
        }
        builder.setTitle(R.string.drawer_portrait_grid_title);
        // Captured before show() and applied to the pickers afterwards, so the dialog opens on the
        // stored grid.
        final int curRow = LauncherPrefsHelper.getPrefDrawerPortraitRow(context);
        final int curCol = LauncherPrefsHelper.getPrefDrawerPortraitCol(context);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // 4 remains the value for a dimension whose picker is missing from the layout, and
            // that dimension is then not written to preferences.
            int row = 4;
            int col = 4;
            NumberPicker rowPicker = (NumberPicker) ((Dialog) (dialog)).findViewById(R.id.grid_row);
            if (rowPicker != null) {
                row = rowPicker.getValue();
                LauncherPrefsHelper.putInt(context, row, "ui_drawer_portrait_grid_row");
            }
            NumberPicker colPicker = (NumberPicker) ((Dialog) (dialog)).findViewById(R.id.grid_col);
            if (colPicker != null) {
                col = colPicker.getValue();
                LauncherPrefsHelper.putInt(context, col, "ui_drawer_portrait_grid_col");
            }

            // Icon scale drops in 0.05 steps until icon size / 0.95 * scale fits in a cell.
            // Example: 1000 px usable width and 6 columns give 166 px cells; with a 190 px icon
            // the test value runs 200, 190, 180, 170, 160 and stops near 0.8.
            DeviceProfile profile = LauncherAppState.getInstance(mContext)
                    .getInvariantDeviceProfile().getDeviceProfile(mContext);

            float iconScaleWidth = 1;
            // The cast applies to the float width minus the fast-scroll width, and the following
            // integer division by col drops the remainder.
            int allCellWidth = (int) (profile.widthPx - getResources().getDimension(R.dimen.fastscroll_width)) / col;
            while (allCellWidth < profile.iconSizePx / 0.95f * iconScaleWidth) {
                iconScaleWidth -= 0.05f;
            }

            float iconScaleHeight = 1;
            // The usable height is the full height less the top and bottom insets and the search
            // bar height, then split among the rows.
            int allCellHeight = (int) (profile.heightPx - profile.getInsets().top - profile.getInsets().bottom - getResources().getDimension(R.dimen.all_apps_search_bar_height)) / row;
            while (allCellHeight < profile.iconSizePx / 0.95f * iconScaleHeight) {
                iconScaleHeight -= 0.05f;
            }

            // Grids up to 7 in their larger dimension keep full-size text; 8 to 12 shrink it.
            // Example: 9 rows by 6 columns gives maxRc 9 and a text scale of 0.85.
            float textScale = 1f;
            int maxRc = Math.max(row, col);
            if (maxRc == 8) {
                textScale = 0.95f;
            } else if (maxRc == 9) {
                textScale = 0.85f;
            } else if (maxRc == 10) {
                textScale = 0.8f;
            } else if (maxRc == 11) {
                textScale = 0.75f;
            } else if (maxRc == 12) {
                textScale = 0.70f;
            }
            LauncherPrefsHelper.putFloat(mContext, "ui_drawer_text_size", textScale);
            // The smaller of the two scales is stored so icons fit both ways; repeated float
            // subtraction can leave it slightly under the intended multiple of 0.05.
            LauncherPrefsHelper.putFloat(mContext, "ui_drawer_icon_scale", Math.min(iconScaleWidth, iconScaleHeight));
            updateDrawerGridSummary(row, col);
        });
        // The pickers are looked up only after show(), once the layout given to setView has been
        // inflated. Their 3 to 12 range matches the range the text-scale table covers.
        AlertDialog iconSizeDialog = builder.show();
        NumberPicker rowPicker = (NumberPicker) iconSizeDialog.findViewById(R.id.grid_row);
        if (rowPicker != null) {
            rowPicker.setMaxValue(12);
            rowPicker.setMinValue(3);
            rowPicker.setValue(curRow);
        }
        NumberPicker colPicker = (NumberPicker) iconSizeDialog.findViewById(R.id.grid_col);
        if (colPicker != null) {
            colPicker.setMaxValue(12);
            colPicker.setMinValue(3);
            colPicker.setValue(curCol);
        }
    }

    public void updateDrawerGridSummary(int rowCount, int colCount) {
        if (drawer_portrait_grid != null) {
            // The format string receives the row count first and the column count second.
            drawer_portrait_grid.setSummary(String.format(getResources().getString(R.string.drawer_grid_default), rowCount, colCount));
        }
    }
}
