package com.midelor;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * Base of the screens with a toolbar (R.id.toolbar, optionally inside R.id.toolbar_container).
 * After the subclass has set its content, the toolbar becomes the action bar and its navigation
 * arrow goes back; toolbar, container and status bar take getToolbarBackgroundColor(), and the
 * title and icons black or white, whichever contrasts more with it (setTitleIconColor).
 * The window is drawn edge to edge: setupWindowInsets gives the status bar height to the view it
 * is passed as top padding, and the navigation bar height to each of bottomPaddingViews as bottom
 * padding.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public Toolbar toolbar;
    public View toolbarContainer;
    /** Views that get the navigation bar height as bottom padding. */
    public final ArrayList<View> bottomPaddingViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has set the content, so the toolbar can be found.
        setupToolbar();
        View root = toolbarContainer != null ? toolbarContainer : toolbar;
        setupWindowInsets(root != null ? root : findViewById(android.R.id.content), true);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        int color = getToolbarBackgroundColor();
        toolbar.setBackgroundColor(color);
        if (toolbarContainer != null) {
            toolbarContainer.setBackgroundColor(color);
        }
        Window window = getWindow();
        window.setStatusBarColor(color);
        // Black scores 21 against white and white 1, so a light background gets dark icons.
        boolean light = ColorUtils.calculateContrast(Color.BLACK, color | 0xff000000)
                > ColorUtils.calculateContrast(Color.WHITE, color | 0xff000000);
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(light);
        setTitleIconColor(light ? Color.BLACK : Color.WHITE);
    }

    /** The colour of the toolbar and the status bar: the window background of the theme. */
    public int getToolbarBackgroundColor() {
        return ResourcesCompat.getColor(getResources(), R.color.windowBackground, getTheme());
    }

    /** Colours the toolbar's title and tints its navigation and overflow icons. */
    public void setTitleIconColor(int color) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitleTextColor(color);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * With applyInsets, the status bar height becomes the top padding of view and the navigation
     * bar height the bottom padding of each of bottomPaddingViews; a null view is ignored.
     */
    public void setupWindowInsets(View view, boolean applyInsets) {
        if (view == null || !applyInsets) {
            return;
        }
        final int paddingTop = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), paddingTop + bars.top, v.getPaddingRight(),
                    v.getPaddingBottom());
            for (View bottomView : bottomPaddingViews) {
                bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(),
                        bottomView.getPaddingRight(), bars.bottom);
            }
            return windowInsets;
        });
    }
}
