package com.midelor;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

/**
 * Base of the toolbox, badge, wallpaper and live-effect screens: an optional R.id.toolbar (inside
 * an optional R.id.toolbar_container) whose arrow goes back, drawn edge to edge. The status bar
 * height pads the toolbar container, or the views in {@link #topPaddingViews}; the navigation bar
 * height pads the views in {@link #bottomPaddingViews}.
 */
public class ToolbarActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public Toolbar toolbar;
    public View toolbarContainer;
    private final List<View> topPaddingViews = new ArrayList<>();
    private final List<View> bottomPaddingViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
    }

    /**
     * Runs after the subclass onCreate has set its content view, so the toolbar can be found.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupToolbar();
        setupWindowInsets(getWindow().getDecorView(), true);
    }

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
            // The toolbar takes the window background; its title and arrow take black or white,
            // whichever contrasts more with it. A screen may override setTitleIconColor.
            int background = ResourcesCompat.getColor(getResources(), R.color.windowBackground, getTheme());
            toolbar.setBackgroundColor(background);
            if (toolbarContainer != null) {
                toolbarContainer.setBackgroundColor(background);
            }
            boolean darkIcons = ColorUtils.calculateContrast(Color.BLACK, background)
                    > ColorUtils.calculateContrast(Color.WHITE, background);
            setTitleIconColor(darkIcons ? Color.BLACK : Color.WHITE);
        }
    }

    /** Colours the toolbar's title and tints its navigation arrow. */
    public void setTitleIconColor(int color) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitleTextColor(color);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public List<View> getTopPaddingViews() {
        return topPaddingViews;
    }

    public List<View> getBottomPaddingViews() {
        return bottomPaddingViews;
    }

    /**
     * Pads on every inset dispatch, so rotation and cutout changes are picked up. The root gets the
     * side insets, and the bottom inset too when applyPaddingBottom is set and no view takes it.
     */
    public void setupWindowInsets(View root, boolean applyPaddingBottom) {
        if (root == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Insets statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
            Insets navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            int top = Math.max(statusBars.top, cutout.top);
            int rootTop = 0;
            if (toolbarContainer != null) {
                toolbarContainer.setPadding(toolbarContainer.getPaddingLeft(), top,
                        toolbarContainer.getPaddingRight(), toolbarContainer.getPaddingBottom());
            } else if (topPaddingViews.isEmpty()) {
                rootTop = top;
            }
            for (View view : topPaddingViews) {
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
            }
            for (View view : bottomPaddingViews) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                        navigationBars.bottom);
            }
            int rootBottom = applyPaddingBottom && bottomPaddingViews.isEmpty() ? navigationBars.bottom : 0;
            v.setPadding(navigationBars.left, rootTop, navigationBars.right, rootBottom);
            return windowInsets;
        });
    }
}
