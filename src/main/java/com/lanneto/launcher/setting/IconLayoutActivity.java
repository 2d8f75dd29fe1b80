/*
 * Shows a settings screen that previews and edits how app icons and their labels look, either on
 * the desktop or in the app drawer. onCreate reads an intent extra to pick the layout type, fills
 * the preview row with randomly chosen installed apps, then reads each stored setting, applies it
 * to every preview icon and binds a control to it. Each control's listener writes its preference
 * at once and reapplies the new value to all preview icons, so there is no separate save step. The
 * anonymous listeners reach the activity's fields through the static accessor methods, which take
 * the activity as an argument.
 */
package com.lanneto.launcher.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.preference.Preference;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.lanneto.launcher.AllAppsList;
import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.color.LauncherPrefs;
import com.material.widget.Switch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.CheckedChangeListener;
import androidx.core.graphics.ColorUtils;
import androidx.preference.Preference.OnPreferenceChangeListener;
/**
 * mLayoutType decides which preference keys, default values and base text sizes each control uses:
 * 1 for the desktop, 0 for the drawer.
 */
public class IconLayoutActivity extends ToolBarActivity {
    /**
     * Set to the application context in onCreate and used for all preference reads and writes; it
     * is null before onCreate runs.
     */
    private Context mContext;
    private LinearLayout mPreviewIconParent;
    /**
     * Holds the preview row's children in child order, filled once in onCreate; every setting
     * change loops over this list to update the previews.
     */
    private final ArrayList mIcons = new ArrayList<>();
    private AllAppsList mAppsList;
    private AppCompatCheckedTextView mLabelDoubleLineCheckBox;
    private View mLabelShadowContainer;
    private View mLabelSingleContainer;
    private TextView mIconSizeTextView;
    private ColorPickerSwatch mLabelColorSwatch;
    public static Context getContext(IconLayoutActivity activity) {
        return activity.mContext;
    }

    private SeekBar mIconSizeSeekBar;
    private SeekBar mLabelSizeSeekBar;
    private AppCompatCheckedTextView mLabelShadowCheckBox;
    private Switch mLabelVisibleSwitch;
    /**
     * Starts at 1, but onCreate always overwrites it from the intent extra before any control is
     * bound.
     */
    private int mLayoutType = 1;
    /**
     * Holds the same value that mLayoutType uses for the drawer; it is assigned in the static
     * block below.
     */
    public static final int DRAWER_LAYOUT_TYPE;
    private DeviceProfile mDeviceProfile;

    static {
        DRAWER_LAYOUT_TYPE = 0;
    }

    /**
     * These static accessors let the anonymous listeners inside onCreate read the activity's
     * private fields; each one returns the field's value at the time of the call.
     */
    public static DeviceProfile getDeviceProfile2(IconLayoutActivity activity) {
        return activity.mDeviceProfile;
    }

    public static TextView getIconSizeTextView(IconLayoutActivity activity) {
        return activity.mIconSizeTextView;
    }

    public static List getIcons(IconLayoutActivity activity) {
        return activity.mIcons;
    }

    public static ColorPickerSwatch getLabelColorSwatch(IconLayoutActivity activity) {
        return activity.mLabelColorSwatch;
    }

    public static AppCompatCheckedTextView getLabelDoubleLineCheckBox(IconLayoutActivity activity) {
        return activity.mLabelDoubleLineCheckBox;
    }

    public static AppCompatCheckedTextView getLabelShadowCheckBox(IconLayoutActivity activity) {
        return activity.mLabelShadowCheckBox;
    }

    public static int getLayoutType(IconLayoutActivity activity) {
        return activity.mLayoutType;
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();
        if (getSupportActionBar() != null) {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            String title = this.mLayoutType == 1 ? getResources().getString(R.string.desktop_icon_preference)
                    : getResources().getString(R.string.drawer_icon_preference);
            actionBar.setTitle(title);
        }
    }

    @Override
    public final void navigationOnClick() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the transition when the screen opens; onPause
        // does the same when it closes.
        overridePendingTransition(0, 0);
        setContentView(R.layout.icon_layout_activity);
        this.mContext = getApplicationContext();
        LauncherAppState appState = LauncherAppState.getInstance(mContext);
        // The device profile supplies the base label text sizes that the label size control
        // multiplies later.
        this.mDeviceProfile = appState.getInvariantDeviceProfile().getDeviceProfile(mContext);
        float density = getResources().getDisplayMetrics().density;
        // Only the exact string "desktop" selects desktop mode; any other value, or a missing
        // string, selects drawer mode.
        if (TextUtils.equals("desktop", getIntent().getExtras().getString("AppearanceType"))) {
            this.mLayoutType = 1;
        } else {
            this.mLayoutType = 0;
        }
        int i = 0;
        ViewGroup fragmentContainer = (ViewGroup) findViewById(R.id.fragment_container);
        mPreviewIconParent = (LinearLayout) findViewById(R.id.preview_icons);
        // Every child of the preview row is cast to BubbleTextView, so the layout must contain
        // only that view type there.
        while (i < mPreviewIconParent.getChildCount()) {
            mIcons.add((BubbleTextView) mPreviewIconParent.getChildAt(i));
            i++;
        }
        // In drawer mode the window background takes the stored drawer color, but only when the
        // stored style is one of the four named values; otherwise the theme background stays.
        if (mLayoutType == 0) {
            String drawerBgColorStyle = LauncherPrefs.getDrawerBgColorStyle(this);
            int drawerBgColor = LauncherPrefs.getDrawerBgColor(this);
            if (TextUtils.equals(drawerBgColorStyle, "Dark") || TextUtils.equals(drawerBgColorStyle, "Transparent") || TextUtils.equals(drawerBgColorStyle, "Light") || TextUtils.equals(drawerBgColorStyle, "Custom")) {
                getWindow().setBackgroundDrawable(new ColorDrawable(drawerBgColor));
            }
        }
        mIconSizeSeekBar = (SeekBar) findViewById(R.id.scale_seekbar);
        mIconSizeSeekBar.setProgressDrawable(ThemeColor.getSeekBarDrawable(this));
        // The first state set gets the theme color at alpha 125 of 255, while the second set and
        // the empty fallback set get the full theme color.
        mIconSizeSeekBar.setThumbTintList(new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910},
                new int[0]}, new int[]{ColorUtils.setAlphaComponent(ThemeColor.getThemeColor(), 125),
                ThemeColor.getThemeColor(),
                ThemeColor.getThemeColor()
        }));
        Switch scaleSwitch = (Switch) findViewById(R.id.scale_switch);
        mIconSizeTextView = (TextView) findViewById(R.id.scale_textview);
        mLabelVisibleSwitch = (Switch) findViewById(R.id.label_visible);
        mLabelVisibleSwitch.setThumbColors(ThemeColor.getSwitchThumbColor());
        mLabelVisibleSwitch.setTrackColors(ThemeColor.getSwitchTrackColor());
        mLabelSizeSeekBar = (SeekBar) findViewById(R.id.label_size_seekbar);
        mLabelSizeSeekBar.setProgressDrawable(ThemeColor.getSeekBarDrawable(this));
        mLabelSizeSeekBar.setThumbTintList(new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842910},
                new int[0]}, new int[]{ColorUtils.setAlphaComponent(ThemeColor.getThemeColor(), 125), ThemeColor.getThemeColor(), ThemeColor.getThemeColor()}));
        mLabelSingleContainer = findViewById(R.id.label_single_line_frame);
        mLabelShadowContainer = findViewById(R.id.label_shadow_frame);
        mLabelShadowCheckBox = (AppCompatCheckedTextView) findViewById(R.id.label_shadow);
        mLabelDoubleLineCheckBox = (AppCompatCheckedTextView) findViewById(R.id.label_double_line);
        mLabelColorSwatch = (ColorPickerSwatch) findViewById(R.id.label_color);
        mLabelShadowCheckBox.setCheckMarkTintList(ThemeColor.getTitleEnableColor());
        mLabelDoubleLineCheckBox.setCheckMarkTintList(ThemeColor.getTitleEnableColor());
        // The preview icons borrow their apps from the model's background all-apps list.
        mAppsList = appState.getModel().mBgAllAppsList;
        // If that list is empty, the previews keep whatever their layout gives them.
        if (mAppsList.data.size() > 0) {
            // Shuffling a copy leaves the model's list order untouched and shows different apps on
            // each visit. The loop stops at the shorter list, so 3 apps and 5 previews fill only
            // the first 3.
            ArrayList shuffledApps = new ArrayList(mAppsList.data);
            Collections.shuffle(shuffledApps);
            for (int iconIndex = 0; iconIndex < shuffledApps.size() && iconIndex < mIcons.size(); iconIndex++) {
                BubbleTextView preview = (BubbleTextView) mIcons.get(iconIndex);
                AppInfo app = (AppInfo) shuffledApps.get(iconIndex);
                preview.applyFromApplicationInfo(app);
            }
        }
        // The key is final so the seek bar listener can capture it; the same key is read here and
        // written in the listener.
        final String iconScaleKey = mLayoutType == 1 ? "ui_desktop_icon_scale" : "ui_drawer_icon_scale";
        float sizeValue = LauncherPrefsHelper.getFloatCustomDefault(mContext, iconScaleKey);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) this.mIcons) {
            icon.updateIconScale(sizeValue);
        }
        // Seek bar progress 0 stands for an icon scale of 80 %.
        int iconScaleProgress = (int) ((sizeValue * 100.0f) - 80.0f);
        // The progress is set before the listener is attached at the next step, so this initial
        // value is not written back to the preferences.
        this.mIconSizeSeekBar.setProgress(iconScaleProgress);
        TextView sizeLabel = this.mIconSizeTextView;
        sizeLabel.setText((iconScaleProgress + 80) + " %");
        this.mIconSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This reverses the mapping: progress 20 shows "100 %" and stores a scale of 1.0.
                // The fromUser flag is ignored, so any later programmatic progress change also
                // writes the preference.
                IconLayoutActivity.getIconSizeTextView(IconLayoutActivity.this).setText((progress + 80) + " %");
                float iconScale = (float) (((double) (progress + 80)) * 0.01d);
                LauncherPrefsHelper.putFloat(IconLayoutActivity.getContext(IconLayoutActivity.this), iconScaleKey, iconScale);
                for (BubbleTextView icon : (List<BubbleTextView>) IconLayoutActivity.getIcons(IconLayoutActivity.this)) {
                    icon.updateIconScale(iconScale);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The desktop reads its label color from the key also used for dark text and falls back to
        // workspaceTextColor; the drawer falls back to drawerTextDefaultColor.
        int labelColor = this.mLayoutType == 1 ? LauncherPrefsHelper.getIntCustomDefault(mContext, mContext.getColor(R.color.workspaceTextColor), "ui_desktop_text_color_dark") : LauncherPrefsHelper.getIntCustomDefault(mContext, mContext.getColor(R.color.drawerTextDefaultColor), "ui_drawer_color");
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) this.mIcons) {
            icon.setTextColor(labelColor);
        }
        mLabelColorSwatch.setColor(labelColor);
        // This key must match the one read above, so the picker shows and stores the same value.
        final String labelColorKey = this.mLayoutType == 1 ? "ui_desktop_text_color_dark" : "ui_drawer_color";
        mLabelColorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int drawerLayoutType = IconLayoutActivity.DRAWER_LAYOUT_TYPE;
                AppCompatActivity activity = IconLayoutActivity.this;
                // A new picker is built on each click and seeded with the currently stored color.
                // That stored value is read again here, so changes made earlier in this visit are
                // kept.
                ColorPickerPreference colorPicker = new ColorPickerPreference(IconLayoutActivity.this);
                colorPicker.setKey("ui_dock_background_color");
                colorPicker.alphaSliderEnabled = true;
                colorPicker.hexValueEnabled = true;
                colorPicker.onColorChanged(LauncherPrefsHelper.getIntCustomDefault(activity, activity.getColor(IconLayoutActivity.getLayoutType(IconLayoutActivity.this) == 1 ? R.color.workspaceTextColor : R.color.drawerTextDefaultColor), labelColorKey));
                colorPicker.showDialog();
                // The change handler stores the chosen color under the label color key, repaints
                // the swatch and recolors every preview label; returning true accepts the new
                // value.
                colorPicker.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                    @Override
                    public final boolean onPreferenceChange(Preference preference, Object newValue) {
                        int color = ((Integer) newValue).intValue();
                        LauncherPrefsHelper.putInt(IconLayoutActivity.this, color, labelColorKey);
                        IconLayoutActivity.getLabelColorSwatch(IconLayoutActivity.this).setColor(color);
                        for (BubbleTextView icon : (List<BubbleTextView>) IconLayoutActivity.getIcons(IconLayoutActivity.this)) {
                            icon.setTextColor(color);
                        }
                        return true;
                    }
                });
            }
        });
        // The stored value is a factor applied to the device profile's base label size, not a size
        // in pixels.
        float textSizeFactor = this.mLayoutType == 1 ? LauncherPrefsHelper.getFloatCustomDefault(mContext, "ui_desktop_text_size") : LauncherPrefsHelper.getFloatCustomDefault(mContext, "ui_drawer_text_size");
        if (this.mLayoutType == 1) {
            // sizeValue is reused here. After this point it holds the label text size, not the icon
            // scale.
            sizeValue = (float) mDeviceProfile.iconTextSizePx;
        } else {
            sizeValue = (float) mDeviceProfile.allAppsIconTextSizePx;
        }
        // For example, a base of 36 px and a factor of 1.2 give 43.2 px. The size is set in pixel
        // units, so no further density scaling happens.
        sizeValue *= textSizeFactor;
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) this.mIcons) {
            icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeValue);
        }
        // The progress is 10 × factor − 8, so a factor of 1.0 gives progress 2 and 0.8 gives 0.
        // The listener is attached afterwards, so this initial value is not stored again.
        this.mLabelSizeSeekBar.setProgress((int) ((10.0f * textSizeFactor) - 8.0f));
        final String labelSizeKey = this.mLayoutType == 1 ? "ui_desktop_text_size" : "ui_drawer_text_size";
        this.mLabelSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 2 maps back to (2 + 8) × 0.1 = 1.0. The size is recomputed from the
                // device profile's base each time, so repeated changes do not compound.
                float textFactor = ((float) (progress + 8)) * 0.1f;
                LauncherPrefsHelper.putFloat(IconLayoutActivity.getContext(IconLayoutActivity.this), labelSizeKey, textFactor);
                float labelTextSize = (IconLayoutActivity.getLayoutType(IconLayoutActivity.this) == 1 ? (float) IconLayoutActivity.getDeviceProfile2(IconLayoutActivity.this).iconTextSizePx : (float) IconLayoutActivity.getDeviceProfile2(IconLayoutActivity.this).allAppsIconTextSizePx) * textFactor;
                for (BubbleTextView icon : (List<BubbleTextView>) IconLayoutActivity.getIcons(IconLayoutActivity.this)) {
                    icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The defaults differ: the label shadow is on by default for the desktop and off for the
        // drawer.
        boolean labelShadow = this.mLayoutType == 1 ? LauncherPrefsHelper.getBooleanCustomDefault(mContext, "ui_desktop_text_shadow", true) : LauncherPrefsHelper.getBooleanCustomDefault(mContext, "ui_drawer_text_shadow", false);
        mLabelShadowCheckBox.setChecked(labelShadow);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) this.mIcons) {
            icon.setShadow(labelShadow);
        }
        final String labelShadowKey = this.mLayoutType == 1 ? "ui_desktop_text_shadow" : "ui_drawer_text_shadow";
        mLabelShadowCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The checked text view does not toggle itself on click, so the handler flips its
                // state first and then stores and applies the new value.
                IconLayoutActivity.getLabelShadowCheckBox(IconLayoutActivity.this).setChecked(!IconLayoutActivity.getLabelShadowCheckBox(IconLayoutActivity.this).isChecked());
                LauncherPrefsHelper.putBoolean(IconLayoutActivity.getContext(IconLayoutActivity.this), labelShadowKey, IconLayoutActivity.getLabelShadowCheckBox(IconLayoutActivity.this).isChecked());
                boolean isChecked = IconLayoutActivity.getLabelShadowCheckBox(IconLayoutActivity.this).isChecked();
                for (BubbleTextView icon : (List<BubbleTextView>) IconLayoutActivity.getIcons(IconLayoutActivity.this)) {
                    icon.setShadow(isChecked);
                }
            }
        });
        // With double lines on, labels may wrap to two lines and end in an ellipsis; with it off,
        // they are forced to a single line.
        boolean doubleLine = LauncherPrefsHelper.getBooleanCustomDefault(mContext, mLayoutType == 1 ? "ui_desktop_text_double_lines" : "ui_drawer_text_double_lines", false);
        mLabelDoubleLineCheckBox.setChecked(doubleLine);
        for (TextView iconView : (ArrayList<BubbleTextView>) mIcons) {
            if (doubleLine) {
                iconView.setSingleLine(false);
                iconView.setMaxLines(2);
                iconView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                iconView.setSingleLine();
            }
        }
        final String doubleLineKey = mLayoutType == 1 ? "ui_desktop_text_double_lines" : "ui_drawer_text_double_lines";
        mLabelDoubleLineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // This toggles the box the same way as the shadow box, then stores the new state
                // and reapplies the line mode to every preview.
                IconLayoutActivity.getLabelDoubleLineCheckBox(IconLayoutActivity.this).setChecked(!IconLayoutActivity.getLabelDoubleLineCheckBox(IconLayoutActivity.this).isChecked());
                boolean isChecked = IconLayoutActivity.getLabelDoubleLineCheckBox(IconLayoutActivity.this).isChecked();
                LauncherPrefsHelper.putBoolean(IconLayoutActivity.getContext(IconLayoutActivity.this), doubleLineKey, isChecked);
                for (TextView icon : (List<BubbleTextView>) IconLayoutActivity.getIcons(IconLayoutActivity.this)) {
                    if (isChecked) {
                        icon.setSingleLine(false);
                        icon.setMaxLines(2);
                        icon.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        icon.setSingleLine();
                    }
                }
            }
        });
        // Labels are visible by default in both modes.
        boolean labelVisible = LauncherPrefsHelper.getBooleanCustomDefault(mContext, mLayoutType == 1 ? "ui_desktop_text_visible" : "ui_drawer_text_visible", true);
        mLabelVisibleSwitch.setChecked(labelVisible);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) mIcons) {
            icon.setTextVisibility(labelVisible);
        }
        final String labelVisibleKey = mLayoutType == 1 ? "ui_desktop_text_visible" : "ui_drawer_text_visible";
        // The switch's listener receives only the new checked state; it stores that state and
        // shows or hides every preview label to match.
        mLabelVisibleSwitch.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public final void onCheckedChanged(boolean checked) {
                LauncherPrefsHelper.putBoolean(IconLayoutActivity.getContext(IconLayoutActivity.this), labelVisibleKey, checked);
                for (BubbleTextView icon : (List<BubbleTextView>) IconLayoutActivity.getIcons(IconLayoutActivity.this)) {
                    icon.setTextVisibility(checked);
                }
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Turns off the closing transition, to match the one turned off in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void refreshThemeColor() {
        // Sets the inherited theme color field to 0 instead of deriving a color.
        mThemeColor = 0;
    }

    @Override
    public final void setupWindowInsets(View view, boolean applyPaddingBottom) {
        // Whatever applyPaddingBottom the caller passes, false is handed to the parent.
        super.setupWindowInsets(view, false);
    }
}
