package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeInfo;

/**
 * The online themes by category (see CategoryTabView); a tap on a theme opens its download screen
 * with the theme under "theme_data". The theme in use (setApply) is marked applied.
 */
public class ThemeCategoryView extends CategoryTabView<ThemeInfo> {
    public String applyPackage;

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setApply(String packageName) {
        applyPackage = packageName;
        for (ArrayList<ThemeInfo> themes : categories.values()) {
            for (ThemeInfo theme : themes) {
                theme.applied = TextUtils.equals(theme.packageName, packageName);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** The saved feed, each theme marked applied when it is the one in use. */
    @Override
    List<ThemeInfo> loadItems() {
        List<ThemeInfo> themes = ThemeConfigService.loadThemes(getContext());
        for (ThemeInfo theme : themes) {
            theme.applied = TextUtils.equals(theme.packageName, applyPackage);
        }
        return themes;
    }

    @Override
    String categoryOf(ThemeInfo theme) {
        return theme.category;
    }

    @Override
    CharSequence rowText(ThemeInfo theme) {
        return theme.applied ? theme.name + " \u2713" : theme.name;
    }

    @Override
    void open(ThemeInfo theme) {
        Intent intent = new Intent().setClassName(getContext(), "com.welrovan.theme.store.ThemeDownloadActivity");
        intent.putExtra("theme_data", theme);
        getContext().startActivity(intent);
    }
}
