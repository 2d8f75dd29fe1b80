/*
 * Builds the desktop and app-drawer settings screen. onCreate may seed a default desktop grid,
 * inflates the preference XML and wires every listener in initDesktopPref. onResume re-syncs the
 * add-icon-to-home switch with whether this app is the default launcher. The switch shares state
 * with the ClickOK and isShowingDialog flags and with the notice dialog's handlers. Turning the
 * switch on while not default opens the dialog, whose positive button sets ClickOK and starts the
 * home-reset flow. The next onResume then checks the switch if the app has become default. Values
 * are written through PreferenceStore, under the name from getPrefName, and through
 * LauncherPrefsHelper.
 */
package com.lanneto.launcher.setting.fragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.SearchStyleActivity;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.dock.DockBgSettingActivity;
import com.lanneto.launcher.setting.pref.CheckBoxPreference2;
import com.lanneto.launcher.setting.pref.IconListPreference;
import com.midelor.launcherguide.HomeReset;

import newer.galaxya.launcher.R;

import androidx.preference.Preference.OnPreferenceChangeListener;
import unnamed.PreferenceStore;
import unnamed.ThemeAttrUtils;

@Keep
public class DesktopPreFragment extends BasePreferenceFragment {
    private static final int REQUEST_EXTERNAL_STORAGE = 21;

    /**
     * Shared-preferences file name from PreferenceStore.getPrefName; every helper.putBoolean call
     * in this class writes under it.
     */
    String pref;
    PreferenceStore helper;
    /**
     * Assigned in onCreate and again in initDesktopPref, then read by onResume and the dialog flow
     * to keep the checkbox in line with the stored flag.
     */
    CheckBoxPreference2 pref_add_icon_for_new_apps;
    /**
     * Set only by the notice dialog's positive button; onResume consumes and clears it once the
     * app is confirmed as default launcher.
     */
    private boolean ClickOK = false;
    /**
     * True from the moment the notice dialog opens; while it is true, the add-icon change listener
     * stores the new value instead of opening a second dialog.
     */
    private boolean isShowingDialog = false;

    private IconListPreference pref_drawer_bg_color_style;
    /**
     * Kept so updateSummary can refresh its percentage summary on every resume.
     */
    private Preference drawer_icon_preference;

    @Keep
    public DesktopPreFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before initDesktopPref or onResume run, since their listeners write
        // through helper under pref.
        helper = PreferenceStore.getInstance(getContext());
        pref = PreferenceStore.getPrefName(getContext());

        // True only when no desktop grid value has been stored yet, so an existing user choice is
        // never overwritten.
        boolean check5_4 = TextUtils.isEmpty(LauncherPrefsHelper.getStringCustomDefault(getActivity(), "ui_desktop_grid_layout", null)) ;
        // Runs before the XML is inflated, so any seeded grid value is already in storage when the
        // grid list preference loads.
        checkSixInChPhone(check5_4);
        addPreferencesFromResource(R.xml.preference_desktop);
        pref_add_icon_for_new_apps = (CheckBoxPreference2) findPreference("pref_add_icon_to_home");
        // Clears the launcher's static restart flag each time this screen is created.
        Launcher.mNeedRestart = false;

        initDesktopPref();
    }

    private void checkSixInChPhone(boolean check5_4) {
        // Example: on a first visit with nothing stored, on a phone where isSixInChPhone is true,
        // the 5_4 grid string resource is written; a second visit finds the value and skips this.
        if(check5_4 && Utilities.isSixInChPhone(getActivity())) {
            LauncherPrefsHelper.putString(getActivity(), "ui_desktop_grid_layout", getResources().getString(R.string.desktop_grid_5_4));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isDefaultLauncher = SettingsActivity.isDefaultLauncher(getActivity());

        // The user pressed the dialog's button and returned as default launcher, so the switch
        // they tried to enable is now turned on and stored.
        if (ClickOK && isDefaultLauncher) {
            ClickOK = false;
            helper.putBoolean(pref, "pref_add_icon_to_home", true);
            pref_add_icon_for_new_apps.setChecked(true);
        }

        // Not being default always forces the option off, both in storage and on screen.
        if (!isDefaultLauncher) {
            helper.putBoolean(pref, "pref_add_icon_to_home", false);
            pref_add_icon_for_new_apps.setChecked(false);
        }

        if (pref_add_icon_for_new_apps != null) {
            if (pref_add_icon_for_new_apps.isChecked() && !isDefaultLauncher) {
                helper.putBoolean(pref, "pref_add_icon_to_home", false);
                pref_add_icon_for_new_apps.setChecked(false);
            }
        }

        // Recomputed on each resume so the summary reflects a scale changed in another screen.
        updateSummary();
    }

    private void initDesktopPref()

    {
        Preference pref_drawer_section = findPreference("pref_drawer_section");
        if (pref_drawer_section != null) {
            // The whole drawer section is greyed out when the application-wide flag disables the
            // app drawer.
            pref_drawer_section.setEnabled(!LauncherApplication.DISABLE_ALL_APPS);
        }

        IconListPreference desktopGridPreference = (IconListPreference) findPreference("ui_desktop_grid_layout");
        if (desktopGridPreference != null) {
            desktopGridPreference.setDialogTitle(mContext.getString(R.string.desktop_grid));
        }

        IconListPreference drawerGridPreference = (IconListPreference) findPreference("ui_drawer_portrait_grid");
        if (drawerGridPreference != null) {
            drawerGridPreference.setDialogTitle(mContext.getString(R.string.drawer_portrait_grid));
        }

        Preference pref_search_bar_style = findPreference("pref_search_bar_style");
        if (pref_search_bar_style != null) {
            pref_search_bar_style.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    try {
                        // Errors from starting the activity are only logged; returning false
                        // leaves the click to the preference's default handling.
                        getActivity().startActivity(new Intent(getActivity(), SearchStyleActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }

        pref_add_icon_for_new_apps = (CheckBoxPreference2) findPreference("pref_add_icon_to_home");
        // On releases below Oreo the option is shown disabled and unchecked, with an explanatory
        // summary.
        if (!Utilities.ATLEAST_OREO && pref_add_icon_for_new_apps != null) {
            pref_add_icon_for_new_apps.setSummary(R.string.add_app_to_workspace_8);
            pref_add_icon_for_new_apps.setEnabled(false);
            pref_add_icon_for_new_apps.setChecked(false);
        }

        if (pref_add_icon_for_new_apps != null) {
            pref_add_icon_for_new_apps.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean isDefaultLauncher = SettingsActivity.isDefaultLauncher(getActivity());

                    // Turning this on requires being the default launcher
                    if (!isDefaultLauncher && (Boolean) newValue && !isShowingDialog) {
                        showNoticeDefaultLauncherOnDialog(getContext());
                        return false;
                    }

                    // Any accepted change, including an enable while the dialog is already
                    // showing, is mirrored into PreferenceStore.
                    boolean value = (boolean) newValue;
                    if (value) {
                        helper.putBoolean(pref, "pref_add_icon_to_home", true);
                    } else {
                        helper.putBoolean(pref, "pref_add_icon_to_home", false);
                    }
                    return true;
                }
            });
        }

        final String stylePref = LauncherPrefsHelper.getPrefDrawerStyle(getActivity());
        IconListPreference drawer_vertical_column = (IconListPreference) findPreference("ui_vertical_drawer_column");
        if (drawer_vertical_column != null) {
            // Column count only applies to the vertical drawer, so it is disabled with an
            // explanatory summary when the stored drawer style is horizontal.
            if (TextUtils.equals(stylePref, getString(R.string.drawer_style_value_horizontal))) {
                drawer_vertical_column.setEnabled(false);
                drawer_vertical_column.setSummary(R.string.only_for_vertical_drawer);
            } else {
                drawer_vertical_column.setEnabled(true);
            }
        }

        final IconListPreference transitionEffectPref = (IconListPreference) findPreference("pref_transition_effect");
        if (transitionEffectPref != null) {
            transitionEffectPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Every value is accepted and stored by the preference itself.
                    return true;
                }
            });

            FragmentActivity activity = getActivity();
            if (activity instanceof SettingsActivity) {
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                // Only when hosted by SettingsActivity and isCharge() is false is the preference
                // passed to replacePrimePreference.
                if (!settingsActivity.isCharge()) {
                    SettingsActivity.replacePrimePreference(settingsActivity, transitionEffectPref);
                }
            }

        }

        IconListPreference popupPreview = (IconListPreference) findPreference("pref_folder_preview");
        if (popupPreview != null) {
            popupPreview.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    CharSequence value = (CharSequence) newValue;

                    // Only the two known values are also copied through LauncherPrefsHelper; any
                    // other value is still accepted by returning true.
                    if (TextUtils.equals("Circle", value)) {
                        LauncherPrefsHelper.putString(getActivity(), "pref_folder_preview", "Circle");
                    } else if (TextUtils.equals("Square", value)) {
                        LauncherPrefsHelper.putString(getActivity(), "pref_folder_preview", "Square");
                    }
                    return true;
                }

            });
        }


        final CheckBoxPreference2 wallpaperScrolling = (CheckBoxPreference2) findPreference("pref_wallpaper_scrolling");
        final CheckBoxPreference2 wallpaperBlur = (CheckBoxPreference2) findPreference("pref_wallpaper_blur");
        if (wallpaperScrolling != null) {
            wallpaperScrolling.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (wallpaperBlur != null) {
                        // Turning scrolling off also unchecks blur; turning it on leaves blur
                        // unchanged.
                        if (!(Boolean) newValue) {
                            wallpaperBlur.setChecked(false);
                        }
                    }
                    return true;
                }
            });
        }

        pref_drawer_bg_color_style = (IconListPreference) findPreference("pref_drawer_bg_color_style");
        if (pref_drawer_bg_color_style != null) {
            pref_drawer_bg_color_style.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    final CharSequence stringValue = (CharSequence) newValue;

                    // Each named style stores a colour under ui_drawer_color and accepts the
                    // change.
                    if (TextUtils.equals("Light", stringValue)) {
                        LauncherPrefsHelper.putInt(getActivity(), Color.parseColor("#DF000000"), "ui_drawer_color");
                        return true;
                    } else if (TextUtils.equals("Dark", stringValue)) {
                        LauncherPrefsHelper.putInt(getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                        return true;
                    } else if (TextUtils.equals("Black", stringValue)) {
                        LauncherPrefsHelper.putInt(getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                        return true;
                    } else if (TextUtils.equals("Transparent", stringValue)) {
                        LauncherPrefsHelper.putInt(getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                        return true;
                    } else if (TextUtils.equals("Blur wallpaper", stringValue)) {
                        // getWallpaperInfo is non-null when a live wallpaper is set. In that case
                        // the blur style is refused with a toast, and returning false keeps the
                        // old style.
                        if (isVideoWallpaperRunning(getContext())) {
                            Toast.makeText(getContext(),
                                    getContext().getResources().getString(R.string.blur_wallpaper_bg_tip),
                                    Toast.LENGTH_LONG).show();
                            return false;
                        } else
                            LauncherPrefsHelper.putInt(getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                        return true;
                    } else {
                        // Any other value opens a colour picker dialog. It is built in code, keyed
                        // to pref_drawer_bg_color and seeded with the colour stored there, or with
                        // the fallback value when none is stored.
                        ColorPickerPreference mColorPicker = new ColorPickerPreference(getActivity());
                        mColorPicker.setKey("pref_drawer_bg_color");
                        mColorPicker.alphaSliderEnabled = true;
                        mColorPicker.hexValueEnabled = true;

                        int defValue = PreferenceManager.getDefaultSharedPreferences(getActivity())
                                .getInt("pref_drawer_bg_color", -16777216);
                        mColorPicker.onColorChanged(defValue);
                        mColorPicker.showDialog();

                        // The colour the user picks is handled by DesktopDrawerColorListener,
                        // which receives this fragment and the selected list value.
                        mColorPicker.setOnPreferenceChangeListener(new DesktopDrawerColorListener(DesktopPreFragment.this, newValue));
                    }

                    return true;
                }
            });
        }

        final IconListPreference mAnimationPref = (IconListPreference) findPreference("pref_drawer_anim_type");
        final PreferenceCategory mDrawerCategory = (PreferenceCategory) findPreference("pref_drawer_category");
        // The drawer animation choice is removed unless the build is a 3D or anime launcher
        // variant.
        if (mAnimationPref != null && mDrawerCategory != null && !Utilities.IS_3D_LAUNCHER && !Utilities.IS_ANIME_LAUNCHER) {
            mDrawerCategory.removePreference(mAnimationPref);
        }

        final CheckBoxPreference2 mEnableRecentApp = (CheckBoxPreference2) findPreference("pref_enable_recent_apps_section");
        if (mEnableRecentApp != null) {
            // Click handling for the recent-apps switch is delegated to
            // SettingsActivity.setupPrimePreferenceClick.
            SettingsActivity.setupPrimePreferenceClick(getContext(), mEnableRecentApp);
        }

        Preference pref_dock_bg = findPreference("pref_dock_bg");
        if (pref_dock_bg != null) {
            pref_dock_bg.setOnPreferenceClickListener(dockBgPreference -> openDockBgSettings(dockBgPreference));
        }

        drawer_icon_preference = findPreference("drawer_icon_preference");
    }

    public boolean isVideoWallpaperRunning(Context context) {
        // True whenever a live wallpaper component is active, not only a video one; a static image
        // wallpaper gives false.
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }


    /**
     * Opens the dock background screen; failures are only logged, and returning false leaves the
     * click to default handling.
     */
    private boolean openDockBgSettings(final Preference pref) {
        try{
            getActivity().startActivity(new Intent(getActivity(), DockBgSettingActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void updateSummary() {
        if (drawer_icon_preference != null) {
            final float initialIconSize = LauncherPrefsHelper.getFloatCustomDefault(mContext, "ui_drawer_icon_scale");
            boolean initialTextVisible = LauncherPrefsHelper.getBooleanCustomDefault(mContext, "ui_drawer_text_visible", true);
            // The cast truncates rather than rounds: a scale of 0.755f gives 75.49…, so the label
            // is "75%".
            String label = (int) (initialIconSize * 100f) + "%";

            drawer_icon_preference.setSummary(getResources().getString(R.string.icon_preference_summary, label));
        }
    }


    /**
     * Picks the dialog theme, sets a brand-specific message and wires the handlers before showing
     * the dialog. The dismiss handler clears the stored flag and isShowingDialog only if the app
     * is still not the default launcher.
     */
    public void showNoticeDefaultLauncherOnDialog(final Context context) {
        isShowingDialog = true;
        MaterialAlertDialogBuilder builder;
        // When the context theme already defines materialAlertDialogTheme, overlay 0 defers to it;
        // otherwise the library dialog style is applied.
        if (ThemeAttrUtils.hasThemeAttr(context.getTheme(), R.attr.materialAlertDialogTheme,
                true)) {
            builder = new MaterialAlertDialogBuilder(context, 0);
        } else {
            builder = new MaterialAlertDialogBuilder(context, R.style.LibTheme_MD_Dialog);
        }

        builder.setTitle(R.string.pref_set_default_launcher_title);

        // Certain device brands get their own message text, matched exactly against Build.BRAND;
        // all other brands get the generic text.
        if (Build.BRAND.equals("Xiaomi")) {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg_add_app);
        } else if (Build.BRAND.equals("Meizu")) {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg_add_app);
        } else if (Build.BRAND.equals("HONOR")) {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg_add_app);
        } else {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_msg_add_app);
        }


        AlertDialog.Builder dialog = builder.setPositiveButton(R.string.pref_set_default_launcher_title, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Setting ClickOK before the reset flow lets onResume recognise the return trip
                // and turn the switch on.
                ClickOK = true;
                dialog.dismiss();
                try {
                    // Any exception from the home-reset flow is swallowed, so the dialog simply
                    // closes.
                    HomeReset.reset(getActivity());
                } catch (Exception e) {
                }
            }

        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                if (!SettingsActivity.isDefaultLauncher(getActivity())){
                    helper.putBoolean(pref, "pref_add_icon_to_home", false);
                    isShowingDialog = false;
                }
            }
        });
        // The builder's background is cast to MaterialShapeDrawable and, if present, its corners
        // are rounded to the theme card radius before the dialog is shown.
        MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) builder.getBackground();
        if (cornerRadiusHolder != null) {
            cornerRadiusHolder.setCornerSize(getContext().getResources().getDimension(R.dimen.theme_card_round_corner));
        }
        builder.show();
    }

}
