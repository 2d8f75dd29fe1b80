/*
 * Shows and saves the badge appearance: corner position, color, size and style, plus an entry to
 * the Gmail setting. onCreate loads position, color and size from the default SharedPreferences
 * into fields, binds the views and makes this activity their click listener. It then replays the
 * saved corner with performClick, which runs onClick just as a tap would. The corner branches draw
 * the image for the current badgeSize, the size dialog swaps the image in the saved corner, and
 * setImageColorFilter tints all four corners with badgeColor. Choices made in onClick are written
 * back through PreferenceStore.
 */
package com.midelor.notify.badge.setting;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanneto.launcher.billing.PrimeController;
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.ToolbarActivity;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import unnamed.ColorSwatchDrawable;
import unnamed.PreferenceStore;
import unnamed.StyleCheckedListener;

// Activity holding the badge settings: position, color, size, style and Gmail setting
public class BadgeSettingActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Application context used by the dialog callbacks for PreferenceStore writes and preference
     * reads.
     */
    public Context appContext;
    public boolean gmailInstalled = false;
    public ImageView topLeftBadge;
    public ImageView topRightBadge;
    public ImageView bottomLeftBadge;
    public ImageView bottomRightBadge;
    public RadioButton topLeftRadio;
    public RadioButton topRightRadio;
    public RadioButton bottomLeftRadio;
    public RadioButton bottomRightRadio;
    public LinearLayout gmailSettingView;

    /**
     * Corner index: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; 1 when nothing is
     * stored.
     */
    public int position;
    public int badgeColor;
    /**
     * Indexes both badgeDrawables and badge_size_array, so it must stay within both; 1 when
     * nothing is stored.
     */
    public int badgeSize;

    public ImageView colorPreview;
    public TextView sizeText;
    public TextView styleText;

    public static final int INITIAL_VALUE = 0;
    /**
     * Ordered by size index (0 small, 1 medium, 2 large), matching the item index chosen in the
     * size dialog.
     */
    public final int[] badgeDrawables = {
            R.drawable.badge_small,
            R.drawable.badge_medium,
            R.drawable.badge_large
    };

        @Override
    public void onClick(View v) {

        final int resId = v.getId();

        // Each corner branch checks only its own radio button. It sets that corner's image for the
        // current size before making it the one visible badge, then stores the corner index.
        // Because onCreate reaches these branches through performClick, opening the screen also
        // writes the stored position again.
        if (resId == R.id.badge_position_top_left) {
            topLeftRadio.setChecked(true);
            topRightRadio.setChecked(false);
            bottomLeftRadio.setChecked(false);
            bottomRightRadio.setChecked(false);
            topLeftBadge.setImageResource(badgeDrawables[badgeSize]);
            topLeftBadge.setVisibility(View.VISIBLE);
            topRightBadge.setVisibility(View.GONE);
            bottomLeftBadge.setVisibility(View.GONE);
            bottomRightBadge.setVisibility(View.GONE);
            PreferenceStore.getInstance(this).putInt(0, PreferenceStore.getPrefName(this), "pref_badge_position");
        } else if (resId == R.id.badge_position_top_right) {
            topLeftRadio.setChecked(false);
            topRightRadio.setChecked(true);
            bottomLeftRadio.setChecked(false);
            bottomRightRadio.setChecked(false);
            topRightBadge.setImageResource(badgeDrawables[badgeSize]);
            topLeftBadge.setVisibility(View.GONE);
            topRightBadge.setVisibility(View.VISIBLE);
            bottomLeftBadge.setVisibility(View.GONE);
            bottomRightBadge.setVisibility(View.GONE);
            PreferenceStore.getInstance(this).putInt(1, PreferenceStore.getPrefName(this), "pref_badge_position");
        } else if (resId == R.id.badge_position_bottom_left) {
            topLeftRadio.setChecked(false);
            topRightRadio.setChecked(false);
            bottomLeftRadio.setChecked(true);
            bottomRightRadio.setChecked(false);
            bottomLeftBadge.setImageResource(badgeDrawables[badgeSize]);
            topLeftBadge.setVisibility(View.GONE);
            topRightBadge.setVisibility(View.GONE);
            bottomLeftBadge.setVisibility(View.VISIBLE);
            bottomRightBadge.setVisibility(View.GONE);
            PreferenceStore.getInstance(this).putInt(2, PreferenceStore.getPrefName(this), "pref_badge_position");
        } else if (resId == R.id.badge_position_bottom_right) {
            topLeftRadio.setChecked(false);
            topRightRadio.setChecked(false);
            bottomLeftRadio.setChecked(false);
            bottomRightRadio.setChecked(true);
            bottomRightBadge.setImageResource(badgeDrawables[badgeSize]);
            topLeftBadge.setVisibility(View.GONE);
            topRightBadge.setVisibility(View.GONE);
            bottomLeftBadge.setVisibility(View.GONE);
            bottomRightBadge.setVisibility(View.VISIBLE);
            PreferenceStore.getInstance(this).putInt(3, PreferenceStore.getPrefName(this), "pref_badge_position");
        } else if (resId == R.id.ll_badge_color) {
            // The picker is built in code under the key pref_badge_color. It starts from the saved
            // color, or from 0xfffe0000 when none is stored, the same default onCreate uses.
            ColorPickerPreference ph_color = new ColorPickerPreference(this);
            ph_color.setKey("pref_badge_color");
            ph_color.alphaSliderEnabled = false;
            ph_color.hexValueEnabled = false;
            ph_color.onColorChanged(PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_badge_color", 0xfffe0000));
            ph_color.showDialog();
            // The picked color is shown in the preview and the four corners, and saved under
            // pref_badge_color.
            ph_color.setOnPreferenceChangeListener((preference, newValue) -> {
                badgeColor = (Integer) newValue;
                colorPreview.setImageDrawable(new ColorSwatchDrawable(getResources(), badgeColor, 1));
                setImageColorFilter();
                PreferenceStore.getInstance(appContext)
                        .putInt(badgeColor, PreferenceStore.getPrefName(appContext), "pref_badge_color");
                return true;
            });
        } else if (resId == R.id.ll_badge_size) {
            // With 0 the builder uses the theme's own alert dialog style; otherwise the library's
            // M3 DayNight dialog style is used.
            int themeDialog = BaseRenderer.useDefaultDialogTheme(this) ? 0 : R.style.Lib_M3_DayNight_Dialog;
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, themeDialog);
            // Preselects the saved size in the list; 1 when unset.
            int badgePrefer = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("pref_badge_size", 1);
            // which is the index of the tapped item, so it serves directly as badgeSize and as the
            // stored value.
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                String[] sizes = getResources().getStringArray(R.array.badge_size_array);
                sizeText.setText(sizes[which]);
                badgeSize = which;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                // The corner is re-read from preferences (default 1), and only that corner's image
                // is replaced. A hidden corner picks up the new size when its branch shows it,
                // since each branch sets its image from badgeSize.
                position = prefs.getInt("pref_badge_position", 1);
                switch (position) {
                    case 0:
                        topLeftBadge.setImageResource(badgeDrawables[badgeSize]);
                        break;
                    case 1:
                        topRightBadge.setImageResource(badgeDrawables[badgeSize]);
                        break;
                    case 2:
                        bottomLeftBadge.setImageResource(badgeDrawables[badgeSize]);
                        break;
                    case 3:
                        bottomRightBadge.setImageResource(badgeDrawables[badgeSize]);
                        break;
                }
                PreferenceStore.getInstance(appContext).putInt(which, PreferenceStore.getPrefsName(appContext), "pref_badge_size");
                dialog.dismiss();
            };
            builder.setSingleChoiceItems(R.array.badge_size_array, badgePrefer, listener);
            builder.setCancelable(true);
            builder.show();
        } else if (resId == R.id.ll_badge_style) {
            int themeDialog = BaseRenderer.useDefaultDialogTheme(this) ? 0 : R.style.Lib_M3_DayNight_Dialog;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, themeDialog);
            // styleKey and styleValue are index-aligned, so item which stores styleKey[which];
            // onCreate reads the same keys back, defaulting to badge_dots.
            String[] styleKey = new String[]{"badge_dots", "badge_num"};
            String[] styleValue = new String[]{getResources().getString(R.string.badge_dot),
                    getResources().getString(R.string.badge_num)};
            // Preselects dots only when the shown label equals the dot label; any other text
            // preselects numbers.
            int styleIndex = 1;
            if(TextUtils.equals(styleValue[0], styleText.getText())) {
                styleIndex = 0;
            }
            // The chosen label is shown and its key saved under pref_badge_only_dots.
            DialogInterface.OnClickListener clickListener = (dialog, which) -> {
                styleText.setText(styleValue[which]);
                PreferenceStore.getInstance(appContext)
                        .putString(PreferenceStore.getPrefName(appContext), "pref_badge_only_dots", styleKey[which]);
                dialog.dismiss();
            };
            builder.setSingleChoiceItems(styleValue, styleIndex, clickListener);
            builder.setCancelable(true);
            builder.show();
        } else if (resId == R.id.ll_gmail_setting) {
            // The Gmail setting opens only when PrimeController.showPrimeDialog returns true;
            // otherwise this branch does nothing more.
            if (PrimeController.showPrimeDialog(this)) {
                GmailSettingActivity.launchFrom(this);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_badge_setting);

        // Initiate data
        appContext = getApplicationContext();
        this.position = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_badge_position", 1);
        this.badgeColor = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_badge_color", 0xfffe0000);
        this.badgeSize = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_badge_size", 1);

        // check if gmail app are installed
        if(getPackageManager().getLaunchIntentForPackage("com.google.android.gm") != null) {
            // getLaunchIntentForPackage gives null when no launchable Gmail package is present,
            // and the Gmail row is then hidden below.
            this.gmailInstalled = true;
        }

        topLeftRadio = findViewById(R.id.badge_position_top_left);
        topRightRadio = findViewById(R.id.badge_position_top_right);
        bottomLeftRadio = findViewById(R.id.badge_position_bottom_left);
        bottomRightRadio = findViewById(R.id.badge_position_bottom_right);
        topLeftBadge = findViewById(R.id.badge_tl);
        topRightBadge = findViewById(R.id.badge_tr);
        bottomLeftBadge = findViewById(R.id.badge_bl);
        bottomRightBadge = findViewById(R.id.badge_br);

        View badgeColorSetting = findViewById(R.id.ll_badge_color);
        View badgeSizeSetting = findViewById(R.id.ll_badge_size);
        gmailSettingView = findViewById(R.id.ll_gmail_setting);
        ImageView prime = findViewById(R.id.iv_prime);

        // Initiate auto handle event on click
        topLeftRadio.setOnClickListener(this);
        topRightRadio.setOnClickListener(this);
        bottomLeftRadio.setOnClickListener(this);
        bottomRightRadio.setOnClickListener(this);
        badgeColorSetting.setOnClickListener(this);
        badgeSizeSetting.setOnClickListener(this);

        // binding view for sub text for each option
        colorPreview = findViewById(R.id.iv_badge_color);
        sizeText = findViewById(R.id.tv_badge_size);
        styleText = findViewById(R.id.tv_badge_style);

        // Directly input the initial value set before in each option
        final RadioGroup radioGroup = findViewById(R.id.badge_style_group);
        RadioButton badgeDot = findViewById(R.id.badge_dot);
        RadioButton badgeNum = findViewById(R.id.badge_num);

        // Style selection
        String styleSelection = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_badge_only_dots", "badge_dots");

        // Any stored value other than badge_dots checks the number button.
        if (TextUtils.equals("badge_dots", styleSelection)) {
            badgeDot.setChecked(true);
        } else {
            badgeNum.setChecked(true);
        }

        // Checked styleGroup
        if (radioGroup != null) {
            final String[] id = new String[]{"badge_dots", "badge_num"};
            // The listener is attached after the saved style is checked, so restoring the state
            // does not fire StyleCheckedListener. Its keys follow the same order as the style
            // dialog's.
            radioGroup.setOnCheckedChangeListener(new StyleCheckedListener(this, id));
        }

        // Replays the saved corner through onClick. A value outside 0 to 3 clicks nothing and
        // leaves the badges as the layout declares them.
        switch (this.position) {
            case 0:
                topLeftRadio.performClick();
                break;
            case 1:
                topRightRadio.performClick();
                break;
            case 2:
                bottomLeftRadio.performClick();
                break;
            case 3:
                bottomRightRadio.performClick();
                break;
            default:
                break;
        }

        // Initiate badge's color data
        colorPreview.setImageDrawable(new ColorSwatchDrawable(getResources() ,
                this.badgeColor, 1));
        setImageColorFilter();

        // Initiate badge's size data
        sizeText.setText(getResources().getStringArray(R.array.badge_size_array)[badgeSize]);

        // The Gmail setting is only available when the Gmail app is installed
        if (gmailInstalled) {
            // Only when Gmail is present does the row get a click listener; otherwise it is
            // removed from the layout flow.
            this.gmailSettingView.setOnClickListener(this);
        } else {
            this.gmailSettingView.setVisibility(View.GONE);
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button goes back, yet super still runs and its result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tints all four corners, hidden ones included, so whichever corner is shown next already has
     * the current color.
     */
    public final void setImageColorFilter () {
        topLeftBadge.setColorFilter(this.badgeColor);
        topRightBadge.setColorFilter(this.badgeColor);
        bottomLeftBadge.setColorFilter(this.badgeColor);
        bottomRightBadge.setColorFilter(this.badgeColor);
    }
}
