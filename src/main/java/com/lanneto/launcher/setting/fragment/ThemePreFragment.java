/*
 * Builds the theme settings screen and connects each preference to what it changes. onCreate loads
 * the XML preferences, registers a rotation settings observer and then calls initThemePref, which
 * finds each preference by key and attaches click or change listeners; keys that are absent are
 * skipped. The drawer style, automatic wallpaper color and desktop color listeners write the
 * drawer style string and a matching ui_drawer_color value. Rotation changes must pass the
 * write-settings check before system settings are written, and onResume refreshes the theme
 * summary.
 */
package com.lanneto.launcher.setting.fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import androidx.appcompat.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.dynamicui.ExtractionUtils;
import com.lanneto.launcher.fontdata.UserFonts;
import com.lanneto.launcher.fontdata.UserFonts$WorkerArgs;
import com.lanneto.launcher.iconshape.IconShapeSettingActivity;
import com.lanneto.launcher.setting.SearchStyleActivity;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.dock.DockBgSettingActivity;
import com.lanneto.launcher.setting.pref.CheckBoxPreference2;
import com.lanneto.launcher.setting.pref.FontListPreference;
import com.lanneto.launcher.setting.pref.IconListPreference;
import com.lanneto.launcher.util.UIUtils;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import newer.galaxya.launcher.R;

import androidx.palette.graphics.Palette;
import unnamed.ThemeAttrUtils;
import unnamed.PreferenceStore;
import androidx.preference.Preference.OnPreferenceChangeListener;
import unnamed.BaseRenderer;

/**
 * Preference fragment for theme options; the preference fields stay null when their key is missing
 * from preference_theme, so every use of one is guarded by a null check.
 */
@Keep
public class ThemePreFragment extends BasePreferenceFragment {
    private static final String TAG = "com.lanneto.launcher.setting.fragment.ThemePreFragment";
    CheckBoxPreference2 auto_Change_Background_Color_Pref;
    CheckBoxPreference2 darkIconsPref;

    private boolean isWaitForResume;
    Preference pref_icon_pack;
    FontListPreference pref_select_font;
    Preference pref_theme;
    IconListPreference pref_transition_effect;
    private final int LOCK_ON = 0;
    private final int LOCK_OFF = 1;
    CheckBoxPreference2 rotationPref;
    Preference pref_scan_font;
    IconListPreference pref_desktop_color;
    CheckBoxPreference2 transparentBarPref;
    Preference pre_icon_shape;
    IconListPreference pref_drawer_bg_color_style;
    IconListPreference pref_override_icon_shape;

    /**
     * Clears the pending flag on each resume if it was set; the method has no other effect.
     */
    private void doSthWaittingForResume() {
        if (isWaitForResume) {
            isWaitForResume = false;
        }
    }

    /**
     * Must run after addPreferencesFromResource, because each findPreference call below returns
     * null until the XML has been loaded. The context argument is captured by several listeners
     * and used for preference and settings writes.
     */
    private void initThemePref(final Context context) {

        pre_icon_shape = (Preference) findPreference("pref_icon_shape");
        if (pre_icon_shape != null) {
            // Returning false means the preference itself does nothing more on the click; the
            // activity launch is the only effect.
            pre_icon_shape.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(ThemePreFragment.this.getActivity(), IconShapeSettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ThemePreFragment.this.getActivity().startActivity(intent);
                    return false;
                }
            });
        }

         pref_drawer_bg_color_style =(IconListPreference) findPreference("pref_drawer_bg_color_style");
        if (pref_drawer_bg_color_style != null) {
            // Each style is matched by its exact string, and the first match decides what is
            // written to ui_drawer_color. Light writes #DF000000. Dark, Black, Transparent, and
            // Blur wallpaper when no live wallpaper is set all write #DFffffff. Any other value
            // opens a custom color picker. Blur wallpaper is the only case that returns false and
            // so rejects the change.
            this.pref_drawer_bg_color_style.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    if (!TextUtils.equals("Light", (CharSequence) value)) {
                        if (!TextUtils.equals("Dark", (CharSequence) value)) {
                            if (!TextUtils.equals("Black", (CharSequence) value)) {
                                if (!TextUtils.equals("Transparent", (CharSequence) value)) {
                                    if (!TextUtils.equals("Blur wallpaper", (CharSequence) value)) {
                                        // Any other value lets the user pick a custom drawer color
                                        ColorPickerPreference colorPickerPreference = new ColorPickerPreference(getActivity());
                                        colorPickerPreference.setKey("pref_drawer_bg_color");
                                        colorPickerPreference.hexValueEnabled = true;
                                        colorPickerPreference.alphaSliderEnabled = true;
                                        // Loads the picker with the stored custom color, or with
                                        // the fallback int when none is stored, before the dialog
                                        // opens; the default shared preferences are read here.
                                        colorPickerPreference.onColorChanged(PreferenceManager.getDefaultSharedPreferences(ThemePreFragment.this.getActivity()).getInt("pref_drawer_bg_color", -16777216));
                                        colorPickerPreference.showDialog();
                                        // The listener is attached after showDialog, so only
                                        // colors confirmed in the open dialog are saved. The style
                                        // change itself is still accepted by the return below.
                                        colorPickerPreference.setOnPreferenceChangeListener(new ThemeDrawerColorListener(ThemePreFragment.this));
                                    } else if (ThemePreFragment.this.isVideoWallpaperRunning(ThemePreFragment.this.getContext())) {
                                        Toast.makeText(ThemePreFragment.this.getContext(), ThemePreFragment.this.getContext().getResources().getString(R.string.blur_wallpaper_bg_tip), Toast.LENGTH_LONG).show();
                                        return false;
                                    } else {
                                        LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                                    }
                                } else {
                                    LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                                }
                            } else {
                                LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                            }
                        } else {
                            LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(),Color.parseColor("#DFffffff"), "ui_drawer_color");
                        }
                    } else {
                        LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DF000000"), "ui_drawer_color");
                    }
                    return true;
                }
            });
        }

        auto_Change_Background_Color_Pref = findPreference("pref_auto_change_background_color");
        if (auto_Change_Background_Color_Pref != null) {
            // Only switching the option on does anything: the wallpaper palette picks a style
            // right away. Switching it off is accepted and leaves the current style and color as
            // they are.
            auto_Change_Background_Color_Pref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(final Preference preference, final Object mChecked) {
                    if ((boolean) mChecked){

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                            // A null palette, for example when none could be built, falls through
                            // to the same Dark result as a wallpaper that is neither super light
                            // nor super dark.
                            Palette wallpaperPalette = UIUtils.getWallpaperPalette();
                            if (wallpaperPalette != null) {
                                // A very light wallpaper gets the Light style with the opaque gray
                                // #6d6e71. Super dark and middle wallpapers both get Dark with
                                // #DFffffff.
                                if (ExtractionUtils.isSuperLight(wallpaperPalette)) {

                                    PreferenceStore.getInstance(context).putString(
                                            PreferenceStore.getPrefsName(context), "pref_drawer_bg_color_style", "Light");

                                    LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#6d6e71"), "ui_drawer_color");

                                } else if (ExtractionUtils.isSuperDark(wallpaperPalette)) {
                                    PreferenceStore.getInstance(context).putString(
                                            PreferenceStore.getPrefsName(context), "pref_drawer_bg_color_style", "Dark");

                                    LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");

                                } else {
                                    PreferenceStore.getInstance(context).putString(
                                            PreferenceStore.getPrefsName(context), "pref_drawer_bg_color_style", "Dark");
                                    LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                                }
                            } else {
                                PreferenceStore.getInstance(context).putString(
                                        PreferenceStore.getPrefsName(context), "pref_drawer_bg_color_style", "Dark");
                                LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                            }

                    }
                    return true;
                }
            });
        }
        pref_desktop_color= (IconListPreference) findPreference("pref_desktop_color");
        if (pref_desktop_color != null) {
            // Only Auto writes anything: it resets the drawer to the Dark style with #DFffffff and
            // updates the drawer style list. Light, Dark and any other value are accepted with no
            // side effect.
            pref_desktop_color.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {

                    String entry = (String)value;
                    switch (entry) {
                        case "Auto":

                            PreferenceStore.getInstance(context).putString(
                                    PreferenceStore.getPrefsName(context), "pref_drawer_bg_color_style", "Dark");
                            LauncherPrefsHelper.putInt( ThemePreFragment.this.getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                            if (pref_drawer_bg_color_style != null) {
                                // Sets the on-screen list from the default shared preferences,
                                // falling back to Dark, so that the drawer style entry follows the
                                // reset without the screen being rebuilt.
                                pref_drawer_bg_color_style.setValue(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Dark"));
                            }

                            break;
                        case "Light":

                            break;
                        case "Dark":

                            break;
                    }
                    return true;
                }
            });
        }

        this.transparentBarPref = (CheckBoxPreference2) findPreference("pref_desktop_transparent_notification_bar");
        this.darkIconsPref = (CheckBoxPreference2) findPreference("pref_desktop_dark_icons");
        // Linked only when both checkboxes exist. Turning the transparent bar off also unchecks
        // dark icons; turning it on leaves dark icons as they were.
        if (!(this.transparentBarPref == null || this.darkIconsPref == null)) {
            this.transparentBarPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (!((Boolean) newValue).booleanValue()) {
                        darkIconsPref.setChecked(false);
                    }
                    return true;
                }
            });
        }

        pref_theme = (Preference) findPreference("pref_icon_theme");
        if (pref_theme != null) {
            pref_theme.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Both entries open the same store activity, with -1 and THEME here and 1 and
                    // MINE for icon packs below.
                    KKStoreTabHostActivity.start(ThemePreFragment.this.getActivity(), -1, "THEME");
                    return true;
                }
            });
        }
        pref_icon_pack = (Preference) findPreference("pref_icon_packs");
        if (pref_icon_pack != null) {
            pref_icon_pack.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    KKStoreTabHostActivity.start(ThemePreFragment.this.getActivity(), 1, "MINE");
                    return true;
                }
            });
        }
        Preference dock_bg_setting = (Preference) findPreference("pref_dock_bg");
        if (dock_bg_setting != null) {
            dock_bg_setting.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // A failed launch is printed and swallowed; in both paths the click returns
                    // false.
                    try {
                        Intent intent = new Intent(ThemePreFragment.this.getActivity(), DockBgSettingActivity.class);
                        ThemePreFragment.this.getActivity().startActivity(intent);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

        }
        Preference search_bar_style = (Preference) findPreference("pref_search_bar_style");
        if (search_bar_style != null) {
            search_bar_style.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        Intent intent = new Intent(ThemePreFragment.this.getActivity(), SearchStyleActivity.class);
                        ThemePreFragment.this.getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
        this.pref_transition_effect = (IconListPreference) findPreference("pref_transition_effect");
        if (this.pref_transition_effect != null) {
            // The listener accepts every value. For a SettingsActivity whose isCharge is false,
            // replacePrimePreference is also applied to this preference; other host activities
            // skip that step.
            this.pref_transition_effect.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    return true;
                }
            });
            FragmentActivity activity = getActivity();
            if (activity instanceof SettingsActivity) {
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                if (!settingsActivity.isCharge()) {
                    SettingsActivity.replacePrimePreference(settingsActivity, this.pref_transition_effect);
                }
            }
        }

        pref_scan_font = (Preference) findPreference("pref_theme_scan_font");
        // Kept in a field so that the scan dialog can reload the font list once a scan has been
        // saved.
        pref_select_font = (FontListPreference) findPreference("pref_theme_select_font");
        if (pref_scan_font != null) {
            // The summary template receives lanneto_launcher as its argument.
            String summary = getResources().getString(R.string.pref_scan_font_summary, "lanneto_launcher");
            pref_scan_font.setSummary(summary);
            pref_scan_font.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openScanFontDialog(ThemePreFragment.this);
                    return false;
                }
            });
        }

        this.rotationPref = (CheckBoxPreference2) findPreference("pref_allowRotation");
        if (this.rotationPref != null) {
            this.rotationPref.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                // This listener runs before the new value is stored, so isChecked still holds the
                // old state. The system setting is written only when the value really changes: on
                // while unchecked gives setStat(1), off while checked gives setStat(0). Without
                // write permission the change is rejected and a dialog explains why.
                public boolean onPreferenceChange(Preference preference, Object value) {
                    if (!canWriteSystemPermission(getActivity())) {
                        return false;
                    }
                    if (((Boolean) value).booleanValue()) {
                        if (!rotationPref.isChecked()) {
                            setStat(1);
                        }
                    } else if (rotationPref.isChecked()) {
                        setStat(0);
                    }
                    return true;
                }
            });

        }

    }



    /**
     * Static entry point used by the scan font click listener; it just shows the dialog for the
     * given fragment.
     */
    public static void openScanFontDialog(ThemePreFragment themePreFragment) {
        themePreFragment.showThemeScanFontDialog();
    }

    /**
     * Shows a progress dialog and starts the font package scan. The scanner reports through the
     * Handler below, and dismissing the dialog in any way stops the scan.
     */
    private void showThemeScanFontDialog() {
        MaterialAlertDialogBuilder builder;
        View dialogView = getActivity().getLayoutInflater().inflate( R.layout.theme_scan_font_dialog, null);
        final TextView pkgnameTextView = (TextView) dialogView.findViewById(R.id.theme_scan_font_pakge);
        final TextView countTextView = (TextView) dialogView.findViewById(R.id.theme_scan_font_count);
        // The count starts at 0 until the scanner sends its first count message.
        countTextView.setText(getString( R.string.pref_scan_font_count, Integer.valueOf(0)));
        final UserFonts fonts = UserFonts.GetInstance();
        Context dialogContext = getActivity();
        Resources.Theme theme = dialogContext.getTheme();
        TypedValue typedValue = new TypedValue();
        // With a Material theme, a zero theme override lets the builder use the context's own
        // dialog theme; otherwise the library dialog style is forced.
        if (BaseRenderer.hasMaterialTheme(dialogContext)) {
            builder = new MaterialAlertDialogBuilder(dialogContext, 0);
        } else {
            builder = new MaterialAlertDialogBuilder(dialogContext, R.style.Lib_M3_DayNight_Dialog);
        }
        builder.setTitle(R.string.pref_scan_font_title);
        AlertDialog.Builder dialog = builder.setView(dialogView);
        // Stop scanning once the dialog goes away
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fonts.StopScaning();
                dialog.dismiss();
            }
        });

        // The cast assumes the builder background is a MaterialShapeDrawable; when it is null, the
        // default corners are kept.
        MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) builder.getBackground();
        if(cornerRadiusHolder != null){
            cornerRadiusHolder.setCornerSize(getContext().getResources().getDimension(R.dimen.theme_card_round_corner));
        }

        // The dialog is shown before scanning begins so that the handler has visible views to
        // update, and tsd is kept so that the finished scan can close it.
        final AlertDialog tsd = builder.show();
        // The no-argument Handler uses the looper of the thread calling this method, so messages
        // are handled there. arg1 selects the event: 1 shows the package being scanned, 2 updates
        // the count, 3 signals the end. Other values are ignored.
        fonts.ScanAvailablePkg(getActivity(), new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UserFonts$WorkerArgs args = (UserFonts$WorkerArgs) msg.obj;
                switch (msg.arg1) {
                    case 1:
                        pkgnameTextView.setText(args.PkgName);
                        break;
                    case 2:
                        // getString needs the fragment to be attached, so count updates that
                        // arrive after the fragment is detached are dropped.
                        if (ThemePreFragment.this.isAdded()) {
                            countTextView.setText(getString(R.string.pref_scan_font_count, Integer.valueOf(args.PkgCount)));
                            break;
                        }
                        break;
                    case 3:
                        // Only a saved result reloads the font list and closes the dialog. An
                        // unsaved end leaves the dialog open until the user dismisses it.
                        if (args.isSave) {
                            if (pref_select_font != null) {
                                pref_select_font.resetArrayList();
                            }
                            tsd.dismiss();
                            break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Chooses the theme summary text in order: the stored theme app name, then the theme file
     * name, then the theme package name, using each later one only when the earlier is empty. For
     * example, an empty stored name with an empty file name shows the package name.
     */
    private void updateSummary() {
        if (pref_theme != null) {
            Context context = getContext();
            String fileName = "com.oro.launcher.o";
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            try {
                // A missing key gives the fallback string, so the ThemeHelper lookups below run
                // only when an empty string was stored.
                fileName = sharedPreferences.getString("pref_theme_app_name", "com.oro.launcher.o");
            } catch (ClassCastException e) {
                // A value of another type under this key is dropped
                sharedPreferences.edit().remove("pref_theme_app_name").commit();
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = ThemeHelper.getThemeFileName(getContext());
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = ThemeHelper.getThemePackageName(getContext());
            }
            pref_theme.setSummary(fileName);
        }
    }

/**
 * Registered in onCreate and unregistered in onDestroy; setting it to null after unregistering
 * makes a second onDestroy skip the call.
 */
private ContentObserver autoRotateObserver = new ContentObserver(new Handler()) {
};

    /**
     * Returns the current write-settings grant right away. When it is missing, a dialog offers to
     * open the system page for this package, but the result does not wait for the user, so the
     * rotation change is rejected and has to be made again after permission is granted.
     */
    public boolean canWriteSystemPermission(final Context context) {
        boolean allow = Settings.System.canWrite(context);
        if (!allow) {
            MaterialAlertDialogBuilder builder;
            if (ThemeAttrUtils.hasThemeAttr(context.getTheme(), R.attr.materialAlertDialogTheme, true)) {
                builder = new MaterialAlertDialogBuilder(context, 0);
            } else {
                builder = new MaterialAlertDialogBuilder(context, R.style.LibTheme_MD_Dialog);
            }
            builder.setMessage(R.string.allow_rotation_message_pie);
            builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                public void onClick( DialogInterface dialog, int which) {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A failed launch of the settings page is swallowed, leaving only the dialog
                    // closed.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            builder.setNegativeButton("Cancel", null);
            MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) builder.getBackground();
            if (cornerRadiusHolder != null) {
                cornerRadiusHolder.setCornerSize(getContext().getResources().getDimension(R.dimen.theme_card_round_corner));
            }
            builder.show();
        }
        return allow;
    }

    /**
     * Reads the system auto-rotate flag; if the setting does not exist, 1 is returned after
     * printing the exception.
     */
    public int getStat() {
        try {
            return Settings.System.getInt(getContext().getContentResolver(), "accelerometer_rotation");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * True for any live wallpaper component, since getWallpaperInfo is null only for a static
     * image wallpaper.
     */
    public boolean isVideoWallpaperRunning(Context context) {
        if (WallpaperManager.getInstance(context).getWallpaperInfo() != null) {
            return true;
        }
        return false;
    }

    /**
     * The order matters: XML preferences first, then the observer, then the restart flag reset,
     * then listener setup, which needs the loaded preferences.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_theme);
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), true, autoRotateObserver);
        Launcher.mNeedRestart = false;
        initThemePref(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (autoRotateObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(autoRotateObserver);
            autoRotateObserver = null;
        }
    }

    /**
     * The font list preference shows its own dialog; every other preference uses the base class
     * dialog.
     */
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference == pref_select_font) {
            pref_select_font.showDialog(null);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    /**
     * The summary is refreshed on each resume so that a theme chosen in the store activity appears
     * when the user returns.
     */
    public void onResume() {
        super.onResume();
        doSthWaittingForResume();
        updateSummary();
    }

    /**
     * Any value other than 1 turns auto-rotate off. Turning it on first copies the current display
     * rotation into user_rotation, so that, for example, a screen at ROTATION_90 stores 1 before
     * accelerometer_rotation is set to 1.
     */
    public void setStat(int rotationState) {
        if (rotationState == 1) {
            int currentRotation =  ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getRotation();
            Settings.System.putInt(getContext().getContentResolver(), "user_rotation", currentRotation);
        }
        if (rotationState == 1) {
            Settings.System.putInt(getContext().getContentResolver(), "accelerometer_rotation", 1);
        } else {
            Settings.System.putInt(getContext().getContentResolver(), "accelerometer_rotation", 0);
        }
    }

}
