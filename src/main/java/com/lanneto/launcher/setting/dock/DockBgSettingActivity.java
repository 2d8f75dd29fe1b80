/*
 * Screen for setting up the dock background: an on/off switch, five shapes, a colour, a
 * transparency percentage and whether the background extends under the navigation bar. onCreate
 * loads each value from launcher preferences, builds a DockShapeDrawable and sets it as the
 * background of a RecyclerView showing the current dock icons, then syncs every widget to the
 * loaded values. Each widget callback (this class, the anonymous switch listener and
 * DockBgChangeListener) changes a field and the drawable together. onStop writes the five fields
 * back to the same preference keys; the static accessors let the separate listener class reach the
 * private fields.
 */
package com.lanneto.launcher.setting.dock;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.material.widget.Switch;

import java.util.HashMap;
import java.util.Map;

import newer.galaxya.launcher.R;

import unnamed.CheckedChangeListener;
import unnamed.ColorSwatchDrawable;

public class DockBgSettingActivity extends ToolBarActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    public static final int defaultIndex = 0;

    /**
     * Shape code: 1 platform, 2 rectangle, 3 round, 4 half round, 5 arc, matching the mapping in
     * onCheckedChanged and the switch in onCreate.
     */
    private int mShape;
    private int mColor;
    /**
     * Transparency percentage as shown on the seek bar; the drawable's opacity is derived from it
     * as (100 - mAlpha) / 100 * 255.
     */
    private int mAlpha;

    private FrameLayout mPreviewContent;
    private RecyclerView mPreviewRecyclerView;
    private RadioGroup mShapeGroup;
    private Switch mDockBgEnable;
    private Switch mNavigationEnable;
    private FrameLayout mNavigationFl;
    private TextView mNavigationText;
    private RadioButton mPlatform;
    private RadioButton mRect;
    private RadioButton mRound;
    private RadioButton mArc;
    private RadioButton mHalfRound;
    private ImageView mColorIcon;
    private SeekBar mSeekBar;
    private TextView mShapeTitle;
    private TextView mColorTitle;
    private TextView mSeekBatTitle;
    private TextView mProgress;
    private View mDisableView;
    private boolean mDockEnable;
    private boolean mNavEnable;
    /**
     * Theme-colour SRC_ATOP filter that tints the compound drawables of the checked shape button
     * only.
     */
    private PorterDuffColorFilter mColorFilter;

    /**
     * Set only when the device has a navigation bar; otherwise it stays 0.
     */
    private int mNavBarHeight;
    private DockShapeDrawable mDrawable;

    /**
     * Stores the switch state, then sets preview opacity from mAlpha when on or 0 when off, hiding
     * the background, and finally greys out or restores the other controls.
     */
    private final CheckedChangeListener mDockBgSwitchChangeListener = new CheckedChangeListener() {

        @Override
        public final void onCheckedChanged(boolean enable) {
            setDockEnable(DockBgSettingActivity.this, enable);
            int alpha;
            if (isDockEnable(DockBgSettingActivity.this)) {
                // Example: mAlpha 80 gives (100 - 80) / 100 * 255 = 51.0, so opacity 51.
                alpha = (int) ((float) (100 - getAlpha(DockBgSettingActivity.this)) / 100.0f * 255.0f);
                getDockDrawable(DockBgSettingActivity.this).setAlpha(alpha);
            } else {
                alpha = 0;
                getDockDrawable(DockBgSettingActivity.this).setAlpha(alpha);
            }
            applyEnable(DockBgSettingActivity.this, enable);
        }
    };
    /**
     * A field initializer, so it exists before onCreate registers it on the navigation switch;
     * only its onCheckedChanged is used through this field.
     */
    private final CheckedChangeListener mNavigationSwitchChangeListener =
            new DockBgChangeListener(this);

    /**
     * The static getters and setters below only read or write fields; none of them updates the
     * preview, so callers push changes into the drawable themselves.
     */
    public static int getAlpha(DockBgSettingActivity activity) {
        return activity.mAlpha;
    }

    public static int getDockColor(DockBgSettingActivity activity) {
        return activity.mColor;
    }

    public static ImageView getColorIcon(DockBgSettingActivity activity) {
        return activity.mColorIcon;
    }

    public static boolean isDockEnable(DockBgSettingActivity activity) {
        return activity.mDockEnable;
    }

    public static DockShapeDrawable getDockDrawable(DockBgSettingActivity activity) {
        return activity.mDrawable;
    }

    public static boolean isNavEnable(DockBgSettingActivity activity) {
        return activity.mNavEnable;
    }

    public static void setColor(DockBgSettingActivity activity, int color) {
        activity.mColor = color;
    }

    public static void setDockEnable(DockBgSettingActivity activity, boolean dockEnable) {
        activity.mDockEnable = dockEnable;
    }

    public static void setNavEnable(DockBgSettingActivity activity, boolean navEnable) {
        activity.mNavEnable = navEnable;
    }

    /**
     * Lets outside listeners reach the private setEnable.
     */
    public static void applyEnable(DockBgSettingActivity activity, boolean enable) {
        activity.setEnable(enable);
    }

    /**
     * Switches the whole controls block between usable and greyed out: title colours become the
     * theme colour or the unavailable colour, and the shape buttons, colour icon, seek bar and
     * navigation switch are enabled or disabled together.
     */
    private void setEnable(boolean enable) {
        int themeColor;
        if (enable) {
            themeColor = ThemeColor.getThemeColor();
        } else {
            themeColor = getColor(R.color.dock_setting_unavailable_color);
        }
        mShapeTitle.setTextColor(themeColor);
        mColorTitle.setTextColor(themeColor);
        mSeekBatTitle.setTextColor(themeColor);
        mNavigationText.setTextColor(themeColor);
        mShapeGroup.setEnabled(enable);
        mColorIcon.setEnabled(enable);
        mSeekBar.setEnabled(enable);
        // Follows the same rule as onCheckedChanged: the navigation switch is usable only with the
        // background on and a non-platform shape selected.
        mNavigationEnable.setEnabled(enable && !mPlatform.isChecked());
        for (int i = 0; i < mShapeGroup.getChildCount(); i++) {
            mShapeGroup.getChildAt(i).setEnabled(enable);
        }

        if (enable) {
            // Setting a non-null click listener also makes the view clickable, which is why this
            // branch doesn't call setClickable(true) for the colour icon or navigation switch.
            mColorIcon.setOnClickListener(this);
            mNavigationEnable.setOnClickListener(this);
            mPlatform.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mRect.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mRound.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mHalfRound.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mArc.setBackgroundResource(R.drawable.dock_bg_button_selector);
            mNavigationEnable.setBackgroundResource(R.drawable.dock_bg_button_selector);

            mPlatform.setClickable(true);
            mRect.setClickable(true);
            mRound.setClickable(true);
            mHalfRound.setClickable(true);
            mArc.setClickable(true);
        } else {
            // Clearing the listener leaves a view clickable, so the explicit setClickable(false)
            // calls below are what stop taps on these views.
            mColorIcon.setOnClickListener(null);
            mNavigationEnable.setOnClickListener(null);
            mPlatform.setBackground(null);
            mRect.setBackground(null);
            mRound.setBackground(null);
            mHalfRound.setBackground(null);
            mArc.setBackground(null);
            mNavigationEnable.setBackground(null);

            mPlatform.setClickable(false);
            mRect.setClickable(false);
            mRound.setClickable(false);
            mHalfRound.setClickable(false);
            mArc.setClickable(false);
            mColorIcon.setClickable(false);
            mNavigationEnable.setClickable(false);
        }
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(R.string.dock_bg);
    }

    @Override
    public final void navigationOnClick() {
        finish();
        finish();
    }

    /**
     * Called for user taps and also for the check() call in onCreate. It clears the theme tint
     * from every shape button, tints only the newly checked one, then maps the id to the shape
     * code and pushes it into the preview.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The navigation switch is re-enabled on every change while the dock background is on,
        // and disabled again for the platform shape.
        mNavigationEnable.setEnabled(mDockEnable);
        // Non-TextView children are skipped; each RadioButton is a TextView, so all shape buttons
        // are reset.
        for (int i = 0; i < mShapeGroup.getChildCount(); i++) {
            View child = mShapeGroup.getChildAt(i);
            if (child instanceof TextView) {
                Drawable[] drawables = ((TextView) child).getCompoundDrawables();
                for (Drawable drawable : drawables) {
                    if (drawable != null) drawable.setColorFilter(null);
                }
            }
        }
        TextView view = (RadioButton) findViewById(checkedId);
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) drawable.setColorFilter(mColorFilter);
        }

        // An id matching none of the five branches leaves mShape and the drawable unchanged.
        if (checkedId == R.id.shape_platform) {
            mShape = 1;
            mDrawable.setShape(mShape);
            mNavigationEnable.setEnabled(false);
        } else if (checkedId == R.id.shape_rectangle) {
            mShape = 2;
            mDrawable.setShape(mShape);
        } else if (checkedId == R.id.shape_round) {
            mShape = 3;
            mDrawable.setShape(mShape);
        } else if (checkedId == R.id.shape_half_round) {
            mShape = 4;
            mDrawable.setShape(mShape);
        } else if (checkedId == R.id.shape_arc) {
            mShape = 5;
            mDrawable.setShape(mShape);
        }
    }

    /**
     * A tap on the colour icon creates a picker preference on the spot, seeded with the stored
     * colour rather than mColor, shows its dialog, and attaches a fresh DockBgChangeListener that
     * updates mColor, the swatch and the preview. A tap on the overlay view produces a toast only
     * while the background is off.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dock_color_icon) {
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this);
            colorPickerPreference.setKey("ui_dock_background_color");
            colorPickerPreference.alphaSliderEnabled = true;
            colorPickerPreference.hexValueEnabled = false;
            colorPickerPreference.onColorChanged(LauncherPrefsHelper.getIntCustomDefault(this, getResources().getInteger(R.color.hotseat_bg), "ui_dock_background_color"));
            colorPickerPreference.showDialog();
            colorPickerPreference.setOnPreferenceChangeListener(new DockBgChangeListener(this));
        } else if (id == R.id.disabled_dock_bg_setting_view && !mDockEnable) {
            Toast.makeText(getApplicationContext(), R.string.enable_dock_bg_first, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters here: all views are looked up before setEnable uses them. mDrawable is built
     * before mShapeGroup.check(), because check can fire onCheckedChanged, which calls
     * mDrawable.setShape.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        RadioButton radioButton;
        int i;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dock_bg_setting);
        mDockBgEnable = findViewById(R.id.dock_bg_enable);
        mDockBgEnable.setThumbColors(ThemeColor.getSwitchThumbColor());
        mDockBgEnable.setTrackColors(ThemeColor.getSwitchTrackColor());
        mDockBgEnable.setOnCheckedChangeListener(this.mDockBgSwitchChangeListener);
        mNavigationFl = findViewById(R.id.fl_navigation);
        mNavigationText = findViewById(R.id.tv_navigation);
        mDisableView = findViewById(R.id.disabled_dock_bg_setting_view);
        mDisableView.setOnClickListener(this);

        mShapeTitle = findViewById(R.id.shape_title);
        mShapeGroup = findViewById(R.id.dock_shape_group);
        mShapeGroup.setOnCheckedChangeListener(this);
        // Only RadioButton children get the title colour; other children of the group keep their
        // layout colour.
        for (i = 0; i < mShapeGroup.getChildCount(); i++) {
            View child = mShapeGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                radioButton = (RadioButton) child;
                radioButton.setTextColor(ThemeColor.getTitleEnableColor());
            }
        }

        mPlatform = findViewById(R.id.shape_platform);
        mRect = findViewById(R.id.shape_rectangle);
        mRound = findViewById(R.id.shape_round);
        mHalfRound = findViewById(R.id.shape_half_round);
        mArc = findViewById(R.id.shape_arc);

        mColorTitle = findViewById(R.id.color_title);
        mColorIcon = findViewById(R.id.dock_color_icon);

        mSeekBatTitle = findViewById(R.id.seekBar_title);
        mSeekBar = findViewById(R.id.dock_alpha_seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setProgressDrawable(ThemeColor.getSeekBarDrawable(this));
        mProgress = findViewById(R.id.seekbar_progress);

        mPreviewContent = findViewById(R.id.preview_content);
        mPreviewRecyclerView = findViewById(R.id.dock_preview_recyclerView);
        // The span count equals the number of dock icons, so every icon sits in one row. An empty
        // map skips the layout manager, because GridLayoutManager rejects a span count below 1.
        Map dockIcons = Launcher.sDockIcons;
        DockPreviewAdapter adapter = new DockPreviewAdapter(this, dockIcons);
        adapter.setFolders(Launcher.sDockFolderIcons);
        HashMap iconMap = (HashMap) dockIcons;
        if (!iconMap.isEmpty()) {
            GridLayoutManager manager = new GridLayoutManager(this, iconMap.size());
            mPreviewRecyclerView.setLayoutManager(manager);
        }
        mPreviewRecyclerView.setAdapter(adapter);

        mNavigationEnable = findViewById(R.id.dock_navigation_bar);
        mNavigationEnable.setThumbColors(ThemeColor.getSwitchThumbColor());
        mNavigationEnable.setTrackColors(ThemeColor.getSwitchTrackColor());
        mNavigationEnable.setOnCheckedChangeListener(this.mNavigationSwitchChangeListener);
        // Without a navigation bar its row is hidden. With one, the preview area is 120dp plus the
        // bar height in pixels, which leaves room for the background to extend under the bar.
        if (!Utilities.hasNavBar(getResources())) {
            mNavigationFl.setVisibility(View.GONE);
        } else {
            mNavBarHeight = Utilities.getNavBarHeight(getResources());
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPreviewContent.getLayoutParams();
            layoutParams.height = Utilities.pxFromDp(120.0f, metrics) + mNavBarHeight;
            mPreviewContent.setLayoutParams(layoutParams);
        }

        mColorFilter = new PorterDuffColorFilter(ThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);

        // Fallbacks are used only when a key is missing; the transparency fallback of 80 gives an
        // opacity of 51.
        mShape = LauncherPrefsHelper.getIntCustomDefault(this, getResources().getInteger(R.integer.default_dock_shape), "ui_dock_background_shape");
        mColor = LauncherPrefsHelper.getIntCustomDefault(this, getResources().getInteger(R.color.hotseat_bg), "ui_dock_background_color");
        mAlpha = LauncherPrefsHelper.getIntCustomDefault(this, 80, "ui_dock_background_alpha");
        mDockEnable = LauncherPrefsHelper.getBooleanCustomDefault(this, "ui_dock_background_enable", getResources().getBoolean(R.bool.default_dock_bg_enable));
        mNavEnable = LauncherPrefsHelper.getBooleanCustomDefault(this, "ui_dock_navigation_bar_bg_enable", getResources().getBoolean(R.bool.default_dock_bg_navigation_enable));

        // Reuses the loop counter for the initial opacity, computed the same way as in
        // onProgressChanged.
        i = (int) ((float) (100 - mAlpha) / 100.0f * 255.0f);
        this.mDrawable = new DockShapeDrawable(this, mShape, mColor, i, mNavEnable);

        mDockBgEnable.setChecked(mDockEnable);
        setEnable(mDockEnable);

        // Any stored code outside 2-5 falls through to the platform button; the resulting
        // onCheckedChanged then sets mShape to 1, so a bad stored value is replaced on the next
        // onStop.
        int radioButtonId;
        switch (mShape) {
            case 2: {
                radioButtonId = R.id.shape_rectangle;
                break;
            }
            case 3: {
                radioButtonId = R.id.shape_round;
                break;
            }
            case 4: {
                radioButtonId = R.id.shape_half_round;
                break;
            }
            case 5: {
                radioButtonId = R.id.shape_arc;
                break;
            }
            default:
            case 1: {
                radioButtonId = R.id.shape_platform;
                break;
            }
        }
        // RadioGroup.check fires onCheckedChanged only when the id differs from the current
        // selection.
        mShapeGroup.check(radioButtonId);

        mColorIcon.setImageDrawable(new ColorSwatchDrawable(getResources(), mColor, 1));

        // setProgress triggers onProgressChanged when the value changes, which resets the
        // drawable's opacity from mAlpha.
        mSeekBar.setProgress(mAlpha);
        mProgress.setText(String.format(getResources().getString(R.string.dock_alpha_progress), mAlpha));

        // Must come after setProgress; otherwise onProgressChanged would restore a visible opacity
        // while the background is off.
        if (!mDockEnable) mDrawable.setAlpha(0);
        mPreviewRecyclerView.setBackground(mDrawable);
        mNavigationEnable.setChecked(mNavEnable);
        mDrawable.setIsSetting(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Calls finish for the toolbar home item, and still hands every item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * fromUser is ignored, so programmatic and user changes alike update mAlpha, the label and the
     * preview. While the background is off the seek bar is disabled, so only code can change it.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mAlpha = progress;
        mProgress.setText(String.format(getResources().getString(R.string.dock_alpha_progress), mAlpha));

        // The seek bar value is a transparency percentage; the drawable takes an opacity of 0-255.
        int alpha = (int) ((float) (100 - mAlpha) / 100.0f * 255.0f);
        mDrawable.setAlpha(alpha);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Persists the fields each time the screen leaves the foreground, so no explicit save step
     * exists. Writing before super.onStop keeps the order fixed.
     */
    @Override
    public final void onStop() {
        LauncherPrefsHelper.putBoolean(this, "ui_dock_background_enable", mDockEnable);
        LauncherPrefsHelper.putInt(this, mShape, "ui_dock_background_shape");
        LauncherPrefsHelper.putInt(this, mColor, "ui_dock_background_color");
        LauncherPrefsHelper.putInt(this, mAlpha, "ui_dock_background_alpha");
        LauncherPrefsHelper.putBoolean(this, "ui_dock_navigation_bar_bg_enable", mNavEnable);
        super.onStop();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Always passes false for bottom padding, whatever the caller asks.
     */
    @Override
    public final void setupWindowInsets(View view, boolean applyPaddingBottom) {
        super.setupWindowInsets(view, false);
    }


}
