/*
 * Base activity that draws edge to edge and colors its toolbar and system bars from the theme's
 * window background. onCreate enables edge-to-edge and, when a navigation bar is present, makes it
 * translucent. onPostCreate then finds the toolbar and installs it as the action bar. It paints
 * the status bar, decor, toolbar and optional container, and picks black or white for the title
 * and navigation icon by contrast. On a light background it asks for dark status bar icons, first
 * through MIUI window flags by reflection, otherwise through the standard flag.
 */
package com.midelor.notify.badge.setting;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import newer.galaxya.launcher.R;

import unnamed.NavigationClickListener;
import unnamed.SystemBarUtil;
import unnamed.WindowInsetsHandler;

public abstract class ToolBarActivity extends AppCompatActivity {

    /**
     * Set in setupToolbar from R.id.toolbar; it stays null when the layout has no such view, and
     * then none of the coloring runs.
     */
    public Toolbar toolbar;
    public View toolbarContainer;

    public void f() {}

    public void setupWindowInsets(@Nullable View contentRoot) {
        if (contentRoot == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot, new WindowInsetsHandler(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Translucent navigation is requested only when a navigation bar height above zero is
        // reported.
        if (SystemBarUtil.navigationBarHeight() > 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toolbar setup runs before the insets listener is attached to the decor view, and both run
     * after onCreate, so a subclass must have set its content view there for the lookups to find
     * anything.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupToolbar();
        setupWindowInsets(getWindow().getDecorView());
    }

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 13));
        }
        if (toolbar != null) {
            int color = ResourcesCompat.getColor(getResources(), newer.galaxya.launcher.R.color.windowBackground, getTheme());
            Window window = getWindow();
            // A window that is still translucent or doesn't draw bar backgrounds ignores
            // setStatusBarColor, so the flags change first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            Drawable drawableCompat = new ColorDrawable(color);
            window.getDecorView().setBackgroundDrawable(drawableCompat);
            View toolbarParent = (View) toolbar.getParent();
            if (null != toolbarParent) {
                // Lets the toolbar's parent pad itself below the status bar instead of drawing
                // under it.
                toolbarParent.setFitsSystemWindows(true);
            }
            Drawable drawable = toolbar.getNavigationIcon();
            int tintColor = Color.BLACK;
            // E.g. a white background gives contrast 21 against black and 1 against white, so
            // black tint and dark icons; a black background reverses this and the tint becomes
            // white.
            float contrastWhite = (float) ColorUtils.calculateContrast(Color.WHITE, color);
            float contrastBlack = (float) ColorUtils.calculateContrast(Color.BLACK, color);
            if (contrastBlack > contrastWhite) {
                // Light background: request dark status bar icons, first via MIUI's extra flags
                boolean miuiDarkMode = false;
                Window mActivityWindow = getWindow();
                if (mActivityWindow != null) {
                    Class<? extends Window> mWindowClass = mActivityWindow.getClass();
                    try {
                        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field darkModeField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        // The field is static, so the object passed to getInt is ignored.
                        int darkModeFlag = darkModeField.getInt(layoutParams);
                        Method extraFlagField = mWindowClass.getMethod("setExtraFlags", int.class, int.class);
                        // Passing the flag as both value and mask sets just that bit.
                        extraFlagField.invoke(mActivityWindow, darkModeFlag, darkModeFlag);
                        mActivityWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        mActivityWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        mActivityWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        miuiDarkMode = true;
                    } catch (Exception e) {
                        // not MIUI; fall back to the standard flags below
                    }
                }
                // The light status bar flag exists only from API 23; this call replaces the whole
                // system UI visibility set.
                if (!miuiDarkMode && Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                tintColor = Color.WHITE;
            }
            if (null != drawable) {
                // SRC_IN keeps the icon's shape and replaces its color with the tint.
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }
            toolbar.setBackgroundColor(color);
            toolbar.setTitleTextColor(tintColor);
            if (toolbarContainer != null) {
                toolbarContainer.setBackgroundColor(color);
            }
        }
    }
}
