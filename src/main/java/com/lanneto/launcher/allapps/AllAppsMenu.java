/*
 * Builds the app drawer's popup menu and carries out its entries: drawer style, app categories,
 * background colour style and drawer settings. showPopupWindow inflates the menu layout once,
 * binds this object as its click handler and places the popup near the right screen edge below an
 * anchor view. onClick then runs the chosen entry and ends by dismissing that popup, so
 * showPopupWindow must have run first. The style and background entries open PrefDialog choice
 * dialogs whose picks flow into onDrawerStylePicked and onBgColorStyleSelected, which write the
 * settings through LauncherPrefsHelper, PreferenceStore or default SharedPreferences and then
 * dismiss the dialog.
 */
package com.lanneto.launcher.allapps;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.databinding.AllAppsMenuBindingImpl;
import com.lanneto.launcher.setting.DrawerCategorySettingActivity;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.pref.PrefDialog;
import com.lanneto.launcher.setting.pref.PrefItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import unnamed.ColorPickerDialog;
import unnamed.DrawerStyleListener;
import unnamed.LayoutBinder;
import unnamed.OnColorChangedListener;
import unnamed.PreferenceStore;

/**
 * The popup is built lazily. binding and mPopupWindow are created on the first showPopupWindow
 * call and reused afterwards, with inflate as the guard.
 */
public final class AllAppsMenu implements View.OnClickListener {
    private AllAppsMenuBindingImpl binding;
    private final Context mContext;
    /**
     * This is false until the first showPopupWindow call. Once it is true, the layout is never
     * inflated or measured again.
     */
    private boolean inflate;
    private PopupWindow mPopupWindow;
    /**
     * Holds the menu content's measured width in pixels. It is used to right-align the popup.
     */
    private int mWidth;

    public AllAppsMenu(Context context) {
        mContext = context;
    }

    /**
     * Handles a pick in the background colour style dialog. It returns false, leaving the dialog
     * open and the style unsaved, only when blur is refused. Otherwise it saves the style,
     * dismisses the dialog and returns true. Any value that is not one of the five presets is
     * treated as a custom colour.
     */
    public static boolean onBgColorStyleSelected(AllAppsMenu menu, PrefDialog dialog, Object newValue) {
        final String value = (String) newValue;
        Context context = menu.mContext;
        if (TextUtils.equals("Light", value)) {
            // Each preset stores an ARGB colour whose alpha byte is 0xDF, which is 223 of 255.
            LauncherPrefsHelper.putInt(context, Color.parseColor("#DF000000"), "ui_drawer_color");
        } else if (TextUtils.equals("Dark", value)) {
            LauncherPrefsHelper.putInt(context, Color.parseColor("#DFffffff"), "ui_drawer_color");
        } else if (TextUtils.equals("Black", value)) {
            LauncherPrefsHelper.putInt(context, Color.parseColor("#DFffffff"), "ui_drawer_color");
        } else if (TextUtils.equals("Transparent", value)) {
            LauncherPrefsHelper.putInt(context, Color.parseColor("#DFffffff"), "ui_drawer_color");
        } else if (TextUtils.equals("Blur wallpaper", value)) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            // Blurring is not possible over a live or 3D wallpaper
            if (wallpaperManager.getWallpaperInfo() != null || LauncherPrefsHelper.isEnableWallpaper3D(context)) {
                Toast.makeText(context, context.getResources().getString(R.string.blur_wallpaper_bg_tip), Toast.LENGTH_LONG).show();
                // Returning here skips both the style save and the dialog dismissal below.
                return false;
            }
            LauncherPrefsHelper.putInt(context, Color.parseColor("#DFffffff"), "ui_drawer_color");
        } else {
            // Custom color: let the user pick one
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The picker starts at the last saved custom colour, or at opaque black when none is
            // stored.
            int defaultColor = sharedPreferences.getInt("pref_drawer_bg_color", Color.BLACK);
            ColorPickerDialog pickerDialog = new ColorPickerDialog(context, R.style.PrefDialogTheme, false);
            pickerDialog.cancelable = false;
            pickerDialog.getWindow().setFormat(1);
            pickerDialog.setColor(defaultColor);
            // Each colour the picker reports is saved under pref_drawer_bg_color, together with
            // PreferenceStore's default alpha.
            pickerDialog.onColorChangedListener = new OnColorChangedListener() {
                @Override
                public final void onColorChanged(int color) {
                    Context menuContext = getContext(menu);
                    PreferenceStore.from(menuContext).putColor(color, PreferenceStore.getDefaultAlpha(menuContext), "pref_drawer_bg_color");
                }
            };
            pickerDialog.setShowPreview(true);
            pickerDialog.setShowAlpha(true);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams layoutParams = pickerDialog.getWindow().getAttributes();
            // The picker takes 70% of the screen width. For example, a 1080 px wide display gives
            // 756 px.
            layoutParams.width = (int) (width * 0.7f);
            pickerDialog.getWindow().setAttributes(layoutParams);
            pickerDialog.show();
        }
        // For the custom branch this runs right after the picker is shown, before any colour is
        // reported. The style choice is therefore saved as soon as the picker opens.
        LauncherPrefsHelper.putString(context, "pref_drawer_bg_color_style", value);
        dialog.dismiss();
        return true;
    }

    /**
     * The anonymous colour listener uses this static accessor to reach the captured menu's private
     * context.
     */
    public static Context getContext(AllAppsMenu menu) {
        return menu.mContext;
    }

    /**
     * On 4D builds the dialog holds headed sections for direction, sorting and options, plus a
     * button row. Otherwise it holds a single style chooser. Every pick is routed to
     * onDrawerStylePicked with the given listener, which may be null.
     */
    public static void showDrawerStyleDialog(Context context, DrawerStyleListener listener) {
        PrefDialog.Builder builder = new PrefDialog.Builder(context);
        builder.setShowTitle();
        builder.setWidthPercent(0.85f);
        int theme = BaseRenderer.getTheme(context);
        builder.setTheme(theme);
        if (Utilities.IS_4D_LAUNCHER) {
            PrefItem directionHeader = new PrefItem();
            // As used here, itemType 0 is a titled header, 1 an item with a boolean default, and 2
            // a choice drawn from resource arrays.
            directionHeader.itemType = 0;
            directionHeader.title = "Direction";
            builder.addPrefItem(directionHeader);
            PrefItem directionItem = new PrefItem();
            directionItem.key = "ui_drawer_style";
            Resources resources = context.getResources();
            String defString = resources.getString(R.string.default_drawer_style_orientation);
            String value = LauncherPrefsHelper.getStringCustomDefault(context, directionItem.key, defString);
            // Any stored value other than "horizontal", such as "vertical_section", is shown as
            // "vertical". This keeps the default within the two direction values.
            directionItem.defaultValue = !TextUtils.equals(value, "horizontal") ? "vertical" : "horizontal";
            directionItem.entriesId = R.array.drawer_style_v_h_entries;
            directionItem.entryIconsId = R.array.drawer_style_entry_v_h_icons;
            directionItem.entryValuesId = R.array.drawer_style_v_h_values;
            directionItem.itemType = 2;
            builder.addPrefItem(directionItem);
            PrefItem sortingHeader = new PrefItem();
            sortingHeader.itemType = 0;
            sortingHeader.title = "Sorting";
            builder.addPrefItem(sortingHeader);
            PrefItem sortItem = new PrefItem();
            sortItem.key = "ui_drawer_sort_mode";
            // The sort mode defaults to 0 when none is stored. Mode 0 is the only one that lets
            // onDrawerStylePicked choose "vertical_section".
            int sortMode = LauncherPrefsHelper.getIntCustomDefault(context, 0, sortItem.key);
            sortItem.defaultValue = sortMode;
            sortItem.entriesId = R.array.drawer_sort_entries;
            sortItem.entryValuesId = R.array.drawer_sort_values;
            sortItem.itemType = 2;
            builder.addPrefItem(sortItem);
            PrefItem optionHeader = new PrefItem();
            optionHeader.itemType = 0;
            optionHeader.title = "Option";
            builder.addPrefItem(optionHeader);
            PrefItem categoryItem = new PrefItem();
            categoryItem.key = "pref_drawer_show_category";
            categoryItem.itemType = 1;
            categoryItem.defaultValue = DrawerCategoryUtil.isShowDrawerCategory(context);
            categoryItem.title = "Show app folder category in drawer";
            builder.addPrefItem(categoryItem);
            PrefItem sectionItem = new PrefItem();
            sectionItem.key = "pref_drawer_vertical_with_section";
            sectionItem.itemType = 1;
            sectionItem.defaultValue = LauncherPrefsHelper.getBooleanCustomDefault(context, "pref_drawer_vertical_with_section", true);
            sectionItem.title = "Show a-z category in drawer";
            builder.addPrefItem(sectionItem);
            builder.setShowButton();
        } else {
            PrefItem styleItem = new PrefItem();
            styleItem.key = "ui_drawer_style";
            // On non-4D builds the stored style is offered unchanged, including any
            // "vertical_section".
            styleItem.defaultValue = LauncherPrefsHelper.getStringCustomDefault(context, styleItem.key, context.getResources().getString(R.string.default_drawer_style_orientation));
            styleItem.entriesId = R.array.drawer_style_entries;
            styleItem.entryIconsId = R.array.drawer_style_entry_icons;
            styleItem.entryValuesId = R.array.drawer_style_values;
            styleItem.itemType = 2;
            builder.addPrefItem(styleItem);
        }
        PrefDialog dialog = new PrefDialog(builder);
        // The lambda captures dialog so that the handler can dismiss it after saving.
        dialog.setOnPrefOnclickListener((value, key) -> onDrawerStylePicked(context, dialog, listener, value, key));
        dialog.show();
    }

    /**
     * Saves a choice of the drawer style dialog, closes the dialog and tells the listener. The
     * style, the sort mode and the a-z sections are kept consistent: a vertical drawer sorted by
     * name with sections on is "vertical_section"; a horizontal style is never rewritten here.
     */
    public static boolean onDrawerStylePicked(Context context, PrefDialog prefDialog, DrawerStyleListener listener, Object value, String key) {
        // This fallback is used when no style has been saved. A device whose default is horizontal
        // therefore also skips the rewrites below.
        String defaultStyle = context.getResources().getString(R.string.default_drawer_style_orientation);
        switch (key) {
            default: {
                break;
            }
            case "ui_drawer_sort_mode": {
                Integer sortMode = (Integer) value;
                // The new sort mode is saved even for a horizontal drawer. For example, mode 2
                // with "vertical_section" stored rewrites the style to "vertical", while mode 0
                // with sections on gives "vertical_section".
                LauncherPrefsHelper.putInt(context, sortMode, key);
                if (LauncherPrefsHelper.getStringCustomDefault(context, "ui_drawer_style", defaultStyle).equals("horizontal")) {
                    break;
                }
                if (sortMode != 0) {
                    LauncherPrefsHelper.putString(context, "ui_drawer_style", "vertical");
                    break;
                }
                LauncherPrefsHelper.putString(context, "ui_drawer_style", LauncherPrefsHelper.getBooleanCustomDefault(context, "pref_drawer_vertical_with_section", true) ? "vertical_section" : "vertical");
                break;
            }
            case "ui_drawer_style": {
                String style = (String) value;
                // On non-4D builds the picked style is saved exactly as chosen.
                if (Utilities.IS_4D_LAUNCHER && style.equals("vertical") && LauncherPrefsHelper.getBooleanCustomDefault(context, "pref_drawer_vertical_with_section", true)) {
                    style = "vertical_section";
                }
                LauncherPrefsHelper.putString(context, key, style);
                break;
            }
            case "pref_drawer_vertical_with_section": {
                Boolean withSection = (Boolean) value;
                LauncherPrefsHelper.putBoolean(context, "pref_drawer_vertical_with_section", withSection);
                if (LauncherPrefsHelper.getStringCustomDefault(context, "ui_drawer_style", defaultStyle).equals("horizontal")) {
                    break;
                }
                // This follows only the section switch, not the stored sort mode. Turning sections
                // on gives "vertical_section" whatever sort mode is saved.
                LauncherPrefsHelper.putString(context, "ui_drawer_style", withSection ? "vertical_section" : "vertical");
                break;
            }
            case "pref_drawer_show_category": {
                boolean showCategory = (Boolean) value;
                PreferenceStore.of(context).putBoolean("drawer_cate_pref", "pref_drawer_show_category", showCategory);
                // Inside a Launcher the drawer is rebuilt directly. From any other context, a
                // Launcher_Update_Drawer broadcast limited to the newer.galaxya.launcher package
                // is sent instead.
                if (context instanceof Launcher) {
                    ((Launcher) context).getAppsView().resetAllApps();
                    break;
                }
                Intent intent = new Intent("Launcher_Update_Drawer");
                intent.setPackage("newer.galaxya.launcher");
                context.sendBroadcast(intent);
            }
        }
        // Every key, including ones that reach the default case, ends here: the dialog is
        // dismissed, the listener gets null and true is returned.
        prefDialog.dismiss();
        if (listener != null) {
            listener.onDismiss(null);
        }
        return true;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the id of the clicked view in the bound menu layout. Ids that match no
        // entry still dismiss the popup.
        int id = v.getId();
        Context context = mContext;
        if (id == R.id.drawer_style) {
            showDrawerStyleDialog(context, null);
        } else if (id == R.id.drawer_category) {
            // The category entry is shown only on 4D builds. Its context must be a Launcher, or
            // this cast throws.
            Launcher launcher = (Launcher) context;
            Set categorySet = launcher.getAppsView().mAllItemMap.keySet();
            String categoryList = DrawerCategoryUtil.getDrawerCateList(context);
            ArrayList<String> categoryNameList = new ArrayList<>(categorySet);
            // Order categories by their position in the saved category list
            Comparator<String> comparator = new Comparator<String>() {
                @Override
                public final int compare(String firstName, String secondName) {
                    // indexOf searches the saved list text, so a name also matches inside a longer
                    // category. Names found in the list keep the saved order. With "A;B;" and
                    // names B, A, X, the result is A, B, then X: compare(X, A) returns
                    // Integer.compare(0, -1), which is 1, so unlisted names sort after listed
                    // ones.
                    int firstIndex = categoryList.indexOf(firstName);
                    int secondIndex = categoryList.indexOf(secondName);
                    if (firstIndex >= 0 && secondIndex >= 0) {
                        return Integer.compare(firstIndex, secondIndex);
                    }
                    return Integer.compare(categoryList.indexOf(secondName), categoryList.indexOf(firstName));
                }
            };
            Collections.sort(categoryNameList, comparator);
            // The sorted names are joined with a trailing ';' after each, for example "A;B;X;".
            // The result is sent as extra_cate_keys.
            StringBuilder stringBuilder = new StringBuilder();
            for (String name : categoryNameList) {
                stringBuilder.append(name);
                stringBuilder.append(";");
            }
            String categoryNames = stringBuilder.toString();
            int requestType = DrawerCategorySettingActivity.TYPE_TITLE;
            Intent intent = new Intent(context, DrawerCategorySettingActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_cate_keys", categoryNames);
            try {
                context.startActivity(intent);
            } catch (Exception e) {}
        } else if (id == R.id.drawer_background) {
            PrefItem colorItem = new PrefItem();
            colorItem.key = "pref_drawer_bg_color_style";
            // The currently saved style is preselected in the single-choice dialog.
            colorItem.defaultValue = LauncherPrefs.getDrawerBgColorStyle(context);
            colorItem.entriesId = R.array.drawer_bg_color_style_entries;
            colorItem.entryValuesId = R.array.drawer_bg_color_style_values;
            colorItem.itemType = 2;
            PrefDialog.Builder builder = new PrefDialog.Builder(context);
            builder.addPrefItem(colorItem);
            builder.setShowTitle();
            builder.setWidthPercent(0.7f);
            int theme = BaseRenderer.isNightMode(context) ? 0 : R.style.Lib_M3_DayNight_Dialog;
            builder.setTheme(theme);
            PrefDialog dialog = new PrefDialog(builder);
            // Passing this lets onBgColorStyleSelected read the menu's context for its preferences
            // and picker.
            dialog.setOnPrefOnclickListener((value, key) -> onBgColorStyleSelected(this, dialog, value));
            dialog.show();
        } else if (id == R.id.drawer_setting) {
            SettingsActivity.startLauncherSetting(context, "drawer");
        }
        mPopupWindow.dismiss();
    }

    /**
     * Shows the menu anchored to view. Placement is recomputed on every call, but the content is
     * inflated and measured only on the first call.
     */
    public final void showPopupWindow(View view) {
        if (!inflate) {
            Context context = mContext;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            int layout = R.layout.all_apps_menu;
            binding = (AllAppsMenuBindingImpl) LayoutBinder.inflate(layoutInflater, layout, null, false);
            binding.setAllAppMenu(this);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the content's own
            // size. The final true makes it focusable.
            mPopupWindow = new PopupWindow(binding.getRoot(), -2, -2, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            // A background drawable is set with alpha 1 of 255, so it is almost invisible. It is
            // set together with outside-touchable mode.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x01000000));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.popupWindowAnim);
            mPopupWindow.setElevation(Utilities.pxFromDp(10.0f, context.getResources().getDisplayMetrics()));
            // The content is measured unconstrained once, so its size is known before the popup is
            // ever shown.
            mPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (!Utilities.IS_4D_LAUNCHER) {
                binding.drawerCategory.setVisibility(View.GONE);
            }
            inflate = true;
        }
        // This reads the size measured at first inflation, because measure is not called again
        // here.
        mWidth = mPopupWindow.getContentView().getMeasuredWidth();
        mPopupWindow.getContentView().getMeasuredHeight();
        int[] loc = new int[2];
        Context context = mContext;
        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        view.getLocationOnScreen(loc);
        int w = view.getWidth();
        int h = view.getHeight();
        // Anchor the popup near the right edge, just below the given view
        mPopupWindow.showAtLocation(view, AllAppsContainerView.searchBarInBottom ? Gravity.TOP : Gravity.NO_GRAVITY, deviceWidth - mWidth - Utilities.pxFromDp(28.0f, context.getResources().getDisplayMetrics()), loc[1] + h);
    }
}
