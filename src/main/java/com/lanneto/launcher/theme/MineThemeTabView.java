/*
 * Theme tab that lists the launcher's built-in themes and supplies their preview images.
 * initInternalTheme builds the list from build flags checked in order, so only the first true flag
 * adds its themes, and it always appends the native theme last. Each entry's index is its list
 * position, also recorded in the inherited package-to-index map, and it is marked applied when its
 * package equals the applied package. onCreate attaches a provider to the list adapter that looks
 * up each built-in package's preview drawable by resource name.
 */
package com.lanneto.launcher.theme;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanneto.launcher.Utilities;
import com.welrovan.theme.store.MineThemeView;

import java.util.ArrayList;
import java.util.HashMap;

import newer.galaxya.launcher.R;

import unnamed.InternalThemeProvider;
import unnamed.ThemeInfo;

public class MineThemeTabView extends MineThemeView {

    public MineThemeTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final ArrayList<ThemeInfo> initInternalTheme() {
        ArrayList<ThemeInfo> themeList = new ArrayList<>();
        // applyMap is the inherited map itself, so the puts land there, and put replaces any index
        // already stored for the same package.
        HashMap<String, Integer> applyMap = mApplyMap;

        if (Utilities.IS_ANIME_LAUNCHER) {
            ThemeInfo theme = new ThemeInfo();
            theme.name = theme.title = getContext().getString(R.string.theme_secondary_yuan);
            theme.packageName = "newer.galaxya.launcher.sy";
            theme.visible = true;
            // TextUtils.equals tolerates null, so a null mApplyThemePkg just leaves the theme
            // unapplied.
            theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
            theme.index = themeList.size();
            theme.previewResId = R.drawable.wallpaper1;
            themeList.add(theme);
            applyMap.put(theme.packageName, theme.index);

            theme = new ThemeInfo();
                theme.name = theme.title = getContext().getString(R.string.theme_galaxy_animal);
                theme.packageName = "newer.galaxya.launcher.animal_bold_line";
                theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
                theme.visible = true;
            theme.index = themeList.size();
            theme.previewResId = R.drawable.wallpaper3;
            themeList.add(theme);
            applyMap.put(theme.packageName, theme.index);

            theme = new ThemeInfo();
            theme.name = theme.title = getContext().getString(R.string.theme_galaxy_note_8);
            theme.packageName = "newer.galaxya.launcher.gn8";
            theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
            theme.visible = true;
            theme.index = themeList.size();
            theme.previewResId = R.drawable.wallpaper2;
            themeList.add(theme);
            applyMap.put(theme.packageName, theme.index);
        } else if (Utilities.IS_LANNETO) {
            ThemeInfo theme = new ThemeInfo();
            theme.name = theme.title = getContext().getString(R.string.theme_lanneto);
            theme.packageName = "newer.galaxya.launcher.galaxy";
            theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
            theme.visible = true;
            theme.index = themeList.size();
            themeList.add(theme);
            applyMap.put(theme.packageName, theme.index);
        } else if (Utilities.IS_GALAXY_NOTE) {
            ThemeInfo theme = new ThemeInfo();
            theme.name = theme.title = getContext().getString(R.string.theme_galaxy_note);
            theme.packageName = "newer.galaxya.launcher.galaxy";
            theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
            theme.visible = true;
            theme.index = themeList.size();
            themeList.add(theme);
            applyMap.put(theme.packageName, theme.index);
        } else if (Utilities.IS_4D_LAUNCHER) {
            ThemeInfo theme = new ThemeInfo();
            theme.name = theme.title = getContext().getString(R.string.theme_4d);
            theme.packageName = "newer.galaxya.launcher.n4d";
            theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
            theme.visible = true;
            theme.index = themeList.size();
            themeList.add(theme);
            applyMap.put(theme.packageName, theme.index);
        }
        // The native theme is added in every build after any flag-specific entries, so its index
        // equals the count of those entries.
        ThemeInfo theme = new ThemeInfo();
        theme.name = theme.title = getContext().getString(R.string.native_theme);
        theme.packageName = "newer.galaxya.launcher.Native";
        theme.applied = TextUtils.equals(theme.packageName, mApplyThemePkg);
        theme.visible = true;
        theme.index = themeList.size();
        theme.previewResId = R.drawable.wallpaper4;
        themeList.add(theme);
        applyMap.put(theme.packageName, theme.index);
        return themeList;
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The provider is installed only when an adapter exists after super.onCreate; otherwise
        // this step is skipped.
        if (getListAdapter() != null) getListAdapter().internalThemeProvider = new InternalThemeProvider() {
            @Override
            public int getInternalThemePreviewResId(final String packageName) {
                final Resources res = getResources();
                final Context context = getContext();
                // Ids are resolved by resource name in this app's package at call time;
                // getIdentifier gives 0 when no drawable of that name exists.
                switch (packageName) {
                    case "newer.galaxya.launcher.sy":
                        return res.getIdentifier("theme_preview_sy", "drawable", context.getPackageName());
                    case "newer.galaxya.launcher.galaxy":
                        return res.getIdentifier("theme_preview_galaxy", "drawable", context.getPackageName());
                    case "newer.galaxya.launcher.n4d":
                        return res.getIdentifier("theme_preview_4d", "drawable", context.getPackageName());
                    case "newer.galaxya.launcher.animal_bold_line":
                        return res.getIdentifier("theme_preview_animal", "drawable", context.getPackageName());
                    case "newer.galaxya.launcher.gn8":
                        return res.getIdentifier("theme_preview_gn8", "drawable", context.getPackageName());
                    case "newer.galaxya.launcher.Native":
                        return res.getIdentifier("theme_preview_native", "drawable", context.getPackageName());
                }
                // Packages not listed also yield 0, the same value as a missing resource.
                return  0;
            }
        };
    }
}
