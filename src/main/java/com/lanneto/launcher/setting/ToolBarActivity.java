package com.lanneto.launcher.setting;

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

import com.lanneto.launcher.color.hao;

import java.util.WeakHashMap;

import newer.galaxya.launcher.R;

import androidx.activity.EdgeToEdge;
import unnamed.ObjectUtils;
import unnamed.aw5;
import unnamed.fb2;
import unnamed.fu0;
import unnamed.jw5;
import unnamed.q66;
import unnamed.qm3;

/**
 * Base activity for settings screens: it adds a themed toolbar, edge-to-edge insets and live theme
 * colour updates.
 */
public class ToolBarActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    public View toolbarContainer;
    public int mThemeColor;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Both views are optional and each use is null-checked, so a layout may supply either, both or
     * neither.
     */
    public void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);

        if (mToolbar != null) {
            // Menggunakan setSupportActionBar (dari AppCompatActivity) untuk Toolbar
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new ToolBarActivity$2(0, this));
        }
        updateToolbarBackgroundColor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent navigation is requested only when the system bar mode is positive; zero or
        // below leaves these window flags alone.
        if (ObjectUtils.getSystemBarMode() > 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        EdgeToEdge.enable(this);

        // Repaints the toolbar when a colour-change broadcast arrives, without recreating the
        // activity. This registration pairs with unregisterReceiver in onDestroy.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "action_theme_color_change")) {
                    updateToolbarBackgroundColor();
                }
            }
        };
        // Flag 4: receiver tidak diekspor ke aplikasi lain
        fu0.U(
                this,
                broadcastReceiver,
                new IntentFilter("action_theme_color_change"),
                4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Runs after the subclass onCreate has set its content view, so findViewById can find the
     * toolbar. Making it final keeps that order fixed.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initToolBar();
        setupWindowInsets(getWindow().getDecorView());
    }

    public void refreshThemeColor() {
        mThemeColor = hao.getThemeColor();
    }

    public void setupWindowInsets(View view) {
        setupWindowInsets(view, true);
    }

    /**
     * Padding is recomputed on every inset dispatch, so rotation or cutout changes are picked up.
     */
    public void setupWindowInsets(View view, boolean applyPaddingBottom) {
        if (view != null) {
            qm3 listener =
                    (v, windowInsets) -> {
                        q66 impl = windowInsets.a;

                        // Tipe inset: 1 = status bar, 128 = display cutout, 2 = navigation bar
                        fb2 statusBarInsets = impl.f(1);
                        fb2 rawDisplayCutoutInsets =
                                impl.f(128);
                        fb2 navigationBarInsets =
                                impl.f(2);

                        int paddingBottom = applyPaddingBottom ? navigationBarInsets.d : 0;
                        // The larger top wins. For example, a 63 px status bar under an 80 px
                        // cutout gives 80.
                        int statusBarHeight =
                                Math.max(statusBarInsets.b, rawDisplayCutoutInsets.b);
                        int paddingTop = 0;
                        // Jika ada toolbarContainer, dialah yang menerima padding atas
                        if (toolbarContainer != null) {
                            toolbarContainer.setPadding(0, statusBarHeight, 0, 0);
                        } else {
                            paddingTop = statusBarHeight;
                        }
                        v.setPadding(
                                navigationBarInsets.a,
                                paddingTop,
                                navigationBarInsets.c,
                                paddingBottom);
                        // The insets are returned unchanged, so child views still receive them.
                        return windowInsets;
                    };

            // Membaca field statis agar kelas jw5 sudah diinisialisasi
            WeakHashMap viewMap = jw5.a;
            aw5.l(view, listener);
        }
    }

    /**
     * The broadcast receiver also calls this, so it must tolerate a missing toolbar or container.
     * Window flags change only when a toolbar exists.
     */
    public final void updateToolbarBackgroundColor() {
        refreshThemeColor();
        if (mToolbar != null) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mToolbar.setBackgroundColor(mThemeColor);
        }
        if (toolbarContainer != null) {
            toolbarContainer.setBackgroundColor(mThemeColor);
        }
    }
}
