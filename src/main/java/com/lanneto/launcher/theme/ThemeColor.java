/*
 * Holds one process-wide accent colour and builds Android colour state lists and a seek bar
 * drawable from it. The colour is loaded once from the saved accent preference by initColor, and
 * can be replaced later by setThemeColor, which also broadcasts a change notice inside the app.
 * Each getter reads the current colour when it is called and bakes it into a new object, so views
 * must fetch fresh objects after a change. The remaining helpers take their colours as arguments
 * and share no state.
 */
package com.lanneto.launcher.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.graphics.ColorUtils;

import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefs;

import newer.galaxya.launcher.R;

public final class ThemeColor {
    /**
     * Read by every getter below at call time; objects built earlier keep the old colour.
     */
    private static int sThemeColor = 0xFF39C5BB;

    public static int getThemeColor() {
        return sThemeColor;
    }

    /**
     * The colour is stored before the broadcast, so receivers that rebuild their state lists on
     * the notice already see the new value; setPackage keeps the broadcast inside this app.
     */
    public static void setThemeColor(int themeColor, Context context) {
        sThemeColor = themeColor;
        Intent intent = new Intent("action_theme_color_change");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * The two resource arrays are parallel: the saved preference string is looked up in
     * accent_color_values and the colour at the same index is used. When no entry matches,
     * colors[0] is kept. Both arrays must be non-empty and colors at least as long as the value
     * array. Unlike setThemeColor, this sends no broadcast.
     */
    public static void initColor(LauncherApplication mLauncherApplication) {
        String[] arr = mLauncherApplication.getResources().getStringArray(R.array.accent_color_values);
        int[] colors = mLauncherApplication.getResources().getIntArray(R.array.accent_colors);
        String accentValue = LauncherPrefs.getPrefAccentColor(mLauncherApplication);
        int color = colors[0];
        for (int i = 0; i < arr.length; i++) {
            if (TextUtils.equals(arr[i], accentValue)) {
                color = colors[i];
                break;
            }
        }
        sThemeColor = color;
    }

    //开关 thumb 颜色
    public static ColorStateList getSwitchThumbColor() {
        // A ColorStateList uses the first row that matches, so disabled wins over checked: a
        // disabled checked switch gets 0xfff4f4f4, not the theme colour.
        int[][] clr = {
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] clrArr = {0xfff4f4f4, 0xffececec, sThemeColor};
        return new ColorStateList(clr, clrArr);
    }

    //开关 track 颜色
    public static ColorStateList getSwitchTrackColor() {
        int[][] clr = {
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        // Alpha 125 of 255 makes the checked track roughly half as opaque as the thumb.
        int[] clrArr = {0xfff4f4f4, 0xffb2b2b2, ColorUtils.setAlphaComponent(sThemeColor, 125)};
        return new ColorStateList(clr, clrArr);
    }

    //seek bar drawable
    public static LayerDrawable getSeekBarDrawable(Context context) {
        // Both sizes are converted from dp. The height is later truncated by the int cast, so on a
        // 1.5 density screen 1.5 px becomes 1 px.
        float rectRoundRadius = Utilities.pxFromDp(5f, context.getResources().getDisplayMetrics());
        float trackHeight = Utilities.pxFromDp(1f, context.getResources().getDisplayMetrics());

        // Eight values give an x and a y radius for each of the four corners.
        float[] rectRadius = new float[]{rectRoundRadius, rectRoundRadius, rectRoundRadius,
                rectRoundRadius, rectRoundRadius, rectRoundRadius, rectRoundRadius, rectRoundRadius};
        ShapeDrawable trackDrawable = new ShapeDrawable(new RoundRectShape(rectRadius, null, null));
        trackDrawable.setIntrinsicHeight((int) trackHeight);
        trackDrawable.getPaint().setColor(0xffbfbfbf);
        ShapeDrawable progressDrawable = new ShapeDrawable(new RoundRectShape(rectRadius, null, null));
        progressDrawable.setIntrinsicHeight((int) trackHeight);
        progressDrawable.getPaint().setColor(sThemeColor);
        // The clip shows a share of the coloured bar from the left that matches the drawable level
        // (0 to 10000), which the progress bar sets from its progress.
        ClipDrawable thumbDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{trackDrawable, thumbDrawable});
        // These ids let the progress bar find which layer is the track and which is the fill.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        return drawable;
    }

    //title 颜色
    public static ColorStateList getTitleEnableColor() {
        int[][] clr = {
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };
        // Grey when disabled, theme colour otherwise.
        int[] clrArr = {0xffbfbfbf, sThemeColor, sThemeColor};
        return new ColorStateList(clr, clrArr);
    }

    /**
     * Checked items get the given colour; the empty state set matches every other state and gives
     * grey.
     */
    public static ColorStateList getCheckColor(int materialColor) {
        int[][] clr = {
                new int[]{android.R.attr.state_checked},
                new int[]{},
        };
        int[] clrArr = {materialColor, 0xffbfbfbf};
        return new ColorStateList(clr, clrArr);
    }

    /**
     * Disabled views get normalColor, enabled ones materialColor.
     */
    public static ColorStateList getEnableColor(int materialColor, int normalColor) {
        int[][] clr = {
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled},
                new int[]{},
        };
        int[] clrArr = {normalColor, materialColor, materialColor};
        return new ColorStateList(clr, clrArr);
    }

    /**
     * Selected views get selectColor; the empty state set gives normalColor for all others.
     */
    public static ColorStateList getSelectColor(int selectColor, int normalColor) {
        int[][] clr = {
                new int[]{android.R.attr.state_selected},
                new int[]{},
        };
        int[] clrArr = {selectColor, normalColor};
        return new ColorStateList(clr, clrArr);
    }

}
