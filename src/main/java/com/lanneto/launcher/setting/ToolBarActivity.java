/*
 * Base activity that gives subclasses a theme-colored action-bar toolbar and pads the content
 * around the system bars. onCreate asks for translucent navigation when a navigation bar has
 * height, turns on edge-to-edge drawing and registers a receiver for "action_theme_color_change".
 * Each time that broadcast arrives, the theme color is read again and the toolbar is repainted.
 * onPostCreate runs after the subclass has set its layout, so the toolbar views can be found there
 * before the inset listener is installed on the decor view. onDestroy unregisters the receiver,
 * and a tap on the navigation button reaches navigationOnClick through ToolBarActivity$2 mode 0.
 */
package com.lanneto.launcher.setting;

import androidx.core.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanneto.launcher.theme.ThemeColor;

import newer.galaxya.launcher.R;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import unnamed.SystemBarUtil;

public class ToolBarActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    public View toolbarContainer;
    /**
     * Holds the color last read by refreshThemeColor; it stays zero until
     * updateToolbarBackgroundColor first runs.
     */
    public int mThemeColor;
    /**
     * Created in onCreate and unregistered in onDestroy, so it is never null when onDestroy runs.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Either lookup may return null when the layout lacks that id, and every later use checks for
     * null.
     */
    public void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);

        if (mToolbar != null) {
            // Menggunakan setSupportActionBar (dari AppCompatActivity) untuk Toolbar
            setSupportActionBar(mToolbar);
            // Mode 0 casts the target back to this activity and calls navigationOnClick, so a
            // subclass override of that method takes effect.
            mToolbar.setNavigationOnClickListener(new ToolBarActivity$2(0, this));
        }
        updateToolbarBackgroundColor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent navigation is requested only when a navigation bar has height; zero or
        // below leaves these window flags alone.
        if (SystemBarUtil.navigationBarHeight() > 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Content now draws behind the system bars, which is why setupWindowInsets has to pad
        // views itself.
        EdgeToEdge.enable(this);

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "action_theme_color_change")) {
                    updateToolbarBackgroundColor();
                }
            }
        };
        // Flag 4: receiver tidak diekspor ke aplikasi lain
        ContextCompat.registerReceiver(
                this,
                broadcastReceiver,
                new IntentFilter("action_theme_color_change"),
                4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs here, not in onCreate, because onPostCreate comes after the subclass's onCreate has
        // called setContentView.
        initToolBar();
        setupWindowInsets(getWindow().getDecorView());
    }

    /** The toolbar's navigation button closes the screen unless a subclass does otherwise. */
    public void navigationOnClick() {
        finish();
    }

    public void refreshThemeColor() {
        mThemeColor = ThemeColor.getThemeColor();
    }

    public void setupWindowInsets(View view) {
        // The two-argument overload with true also pads the bottom by the navigation bar height.
        setupWindowInsets(view, true);
    }

    public void setupWindowInsets(View view, boolean applyPaddingBottom) {
        if (view != null) {
            OnApplyWindowInsetsListener listener =
                    (v, windowInsets) -> {
                        WindowInsetsCompat impl = windowInsets;

                        // Tipe inset: 1 = status bar, 128 = display cutout, 2 = navigation bar
                        Insets statusBarInsets = impl.getInsets(1);
                        Insets rawDisplayCutoutInsets =
                                impl.getInsets(128);
                        Insets navigationBarInsets =
                                impl.getInsets(2);

                        // With a 48px navigation bar at the bottom, paddingBottom is 48 when
                        // applyPaddingBottom is true and 0 when it is false.
                        int paddingBottom = applyPaddingBottom ? navigationBarInsets.bottom : 0;
                        // The taller of the status bar and the cutout wins: for a 24px status bar
                        // and an 80px notch, the top padding is 80.
                        int statusBarHeight =
                                Math.max(statusBarInsets.top, rawDisplayCutoutInsets.top);
                        int paddingTop = 0;
                        // Jika ada toolbarContainer, dialah yang menerima padding atas
                        if (toolbarContainer != null) {
                            // When a container exists, only it is padded, and the root keeps a top
                            // padding of 0 so the gap is not applied twice.
                            toolbarContainer.setPadding(0, statusBarHeight, 0, 0);
                        } else {
                            paddingTop = statusBarHeight;
                        }
                        v.setPadding(
                                navigationBarInsets.left,
                                paddingTop,
                                navigationBarInsets.right,
                                paddingBottom);
                        // The insets are returned unconsumed, so child views still receive them.
                        return windowInsets;
                    };

            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }

    public final void updateToolbarBackgroundColor() {
        // The color is refreshed first so that both views below get the current value.
        refreshThemeColor();
        if (mToolbar != null) {
            Window window = getWindow();
            // Clearing translucent status and drawing the bar backgrounds lets the window paint
            // the status bar itself; this is done only when a toolbar exists.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mToolbar.setBackgroundColor(mThemeColor);
        }
        if (toolbarContainer != null) {
            // The container is painted even when there is no toolbar.
            toolbarContainer.setBackgroundColor(mThemeColor);
        }
    }
}
