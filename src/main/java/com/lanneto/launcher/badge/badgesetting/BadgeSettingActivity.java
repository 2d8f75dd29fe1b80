package com.lanneto.launcher.badge.badgesetting;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherModel;
import com.lanneto.launcher.billing.PrimeController;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.lanneto.launcher.util.OsUtil;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.MathUtils;
import unnamed.PreferenceStore;
import unnamed.CornerShapeDrawable;
import unnamed.ColorSwatchDrawable;
import unnamed.DialogItemClickListener;
import unnamed.AlertParams;

/**
 * Badge settings screen for position, color, size and style, with an optional Gmail unread row.
 */
public class BadgeSettingActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * Indexed by the stored badge size. Its length must match R.array.badge_size_array, because
     * the same index picks both the preview image and the label.
     */
    private final int[] mBadgeSizeRes = {R.drawable.badge_small,
                                         R.drawable.badge_medium,
                                         R.drawable.badge_large};
    private int mPosition;
    private int mColor;
    private int mSize;
    private Context mContext;
    private RadioButton mTopLeft;
    private RadioButton mTopRight;
    private RadioButton mBottomLeft;
    private RadioButton mBottomRight;
    private ImageView mTopLeftImage;
    private ImageView mTopRightImage;
    private ImageView mBottomLeftImage;
    private ImageView mBottomRightImage;
    private TextView mBadgeSize;
    private TextView mBadgeStyle;

    private ImageView mBadgeColor;
    private boolean isHadGmail = false;

    private LinearLayout llGmailSetting;
    private ImageView ivPrime;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_badge_setting);

        getSupportActionBar().U(getResources().getString(R.string.badge_setting_title));
        mContext = getApplicationContext();
        // Position 0-3 means top-left, top-right, bottom-left, bottom-right. The default 1 is
        // top-right.
        mPosition = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_badge_position", 1);
        mColor = LauncherPrefsHelper.getBadgeColor(this);
        // mSize must be loaded before the position switch below, because onClick indexes
        // mBadgeSizeRes with it. A stored value outside 0-2 throws there and at the size label.
        mSize = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_badge_size", 1);
        LauncherModel model = LauncherAppState.getInstance(mContext).getModel();

        // Only decides whether the Gmail row is usable. If the model is null, the row is hidden.
        if (model != null) {
            ArrayList<AppInfo> apps = model.mBgAllAppsList.data;
            final int N = apps.size();
            for (int i = 0; i < N; i++) {
                ComponentName componentName = apps.get(i).componentName;
                // Apps with no component name are skipped. The scan stops at the first match.
                if (componentName != null &&
                        TextUtils.equals(BadgeRecommendedAppsList.recommendedApps[0], componentName.getPackageName())) {
                    isHadGmail = true;
                    break;
                }
            }
        }

        OsUtil.isPrimeUser(this);

        mTopLeft = (RadioButton) findViewById(R.id.badge_position_top_left);
        mTopLeft.setButtonTintList(ThemeColor.getCheckColor(ThemeColor.getThemeColor()));
        mTopRight = (RadioButton) findViewById(R.id.badge_position_top_right);
        mTopRight.setButtonTintList(ThemeColor.getCheckColor(ThemeColor.getThemeColor()));
        mBottomLeft = (RadioButton) findViewById(R.id.badge_position_bottom_left);
        mBottomLeft.setButtonTintList(ThemeColor.getCheckColor(ThemeColor.getThemeColor()));
        mBottomRight = (RadioButton) findViewById(R.id.badge_position_bottom_right);
        mBottomRight.setButtonTintList(ThemeColor.getCheckColor(ThemeColor.getThemeColor()));
        mTopLeftImage = (ImageView) findViewById(R.id.badge_tl);
        mTopRightImage = (ImageView) findViewById(R.id.badge_tr);
        mBottomLeftImage = (ImageView) findViewById(R.id.badge_bl);
        mBottomRightImage = (ImageView) findViewById(R.id.badge_br);
        View badgeColor = findViewById(R.id.ll_badge_color);
        View badgeSize = findViewById(R.id.ll_badge_size);
        llGmailSetting = findViewById(R.id.ll_gmail_setting);
        ivPrime = findViewById(R.id.iv_prime);

        // Listeners must be registered before the performClick calls below, or those calls would
        // not reach onClick.
        mTopLeft.setOnClickListener(this);
        mTopRight.setOnClickListener(this);
        mBottomLeft.setOnClickListener(this);
        mBottomRight.setOnClickListener(this);
        badgeColor.setOnClickListener(this);
        badgeSize.setOnClickListener(this);

        mBadgeColor = findViewById(R.id.iv_badge_color);
        mBadgeSize = findViewById(R.id.tv_badge_size);
        mBadgeStyle = findViewById(R.id.tv_badge_style);
        boolean isBadgeDotsStyle = TextUtils.equals("badge_dots",
                PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("pref_badge_only_dots", "badge_dots"));
        if (isBadgeDotsStyle) {
            mBadgeStyle.setText(R.string.badge_dot);
        } else {
            mBadgeStyle.setText(R.string.badge_num);
        }
        findViewById(R.id.ll_badge_style).setOnClickListener(this);

        // Replays the saved position through onClick so the checks, the visible preview and the
        // stored value all agree. A value outside 0-3 leaves every radio unchecked.
        switch (mPosition) {
            case 0:
                mTopLeft.performClick();
                break;
            case 1:
                mTopRight.performClick();
                break;
            case 2:
                mBottomLeft.performClick();
                break;
            case 3:
                mBottomRight.performClick();
                break;
        }
        mBadgeColor.setImageDrawable(new ColorSwatchDrawable(getResources(), mColor, 1));
        setImageColorFilter();
        mBadgeSize.setText(getResources().getStringArray(R.array.badge_size_array)[mSize]);
        // The row takes clicks only when the app was found. The prime marker is hidden for prime
        // users.
        if (isHadGmail) {
            llGmailSetting.setOnClickListener(this);
            if (OsUtil.isPrimeUser(this)) {
                ivPrime.setVisibility(View.GONE);
            }
        } else {
            llGmailSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void setImageColorFilter() {
        mTopLeftImage.setColorFilter(mColor);
        mTopRightImage.setColorFilter(mColor);
        mBottomLeftImage.setColorFilter(mColor);
        mBottomRightImage.setColorFilter(mColor);
    }

    @Override
    public final void navigationOnClick() {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        final int[] badgeSizeRes = mBadgeSizeRes;
        // The four position branches keep exactly one radio checked and one preview image visible.
        // Each stores its index in the same 0-3 order used in onCreate and updateBadgeImage.
        if (view.getId() == R.id.badge_position_top_left) {
            mTopLeft.setChecked(true);
            mTopRight.setChecked(false);
            mBottomLeft.setChecked(false);
            mBottomRight.setChecked(false);
            mTopLeftImage.setImageResource(badgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.VISIBLE);
            mTopRightImage.setVisibility(View.GONE);
            mBottomLeftImage.setVisibility(View.GONE);
            mBottomRightImage.setVisibility(View.GONE);
            PreferenceStore.getInstance(this).putInt(0, PreferenceStore.getPrefs(this), "pref_badge_position");
        } else if (view.getId() == R.id.badge_position_top_right) {
            mTopLeft.setChecked(false);
            mTopRight.setChecked(true);
            mBottomLeft.setChecked(false);
            mBottomRight.setChecked(false);
            mTopRightImage.setImageResource(badgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.GONE);
            mTopRightImage.setVisibility(View.VISIBLE);
            mBottomLeftImage.setVisibility(View.GONE);
            mBottomRightImage.setVisibility(View.GONE);
            PreferenceStore.getInstance(this).putInt(1, PreferenceStore.getPrefs(this), "pref_badge_position");
        } else if (view.getId() == R.id.badge_position_bottom_left) {
            mTopLeft.setChecked(false);
            mTopRight.setChecked(false);
            mBottomLeft.setChecked(true);
            mBottomRight.setChecked(false);
            mBottomLeftImage.setImageResource(badgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.GONE);
            mTopRightImage.setVisibility(View.GONE);
            mBottomLeftImage.setVisibility(View.VISIBLE);
            mBottomRightImage.setVisibility(View.GONE);
            PreferenceStore.getInstance(this).putInt(2, PreferenceStore.getPrefs(this), "pref_badge_position");
        } else if (view.getId() == R.id.badge_position_bottom_right) {
            mTopLeft.setChecked(false);
            mTopRight.setChecked(false);
            mBottomLeft.setChecked(false);
            mBottomRight.setChecked(true);
            mBottomRightImage.setImageResource(badgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.GONE);
            mTopRightImage.setVisibility(View.GONE);
            mBottomLeftImage.setVisibility(View.GONE);
            mBottomRightImage.setVisibility(View.VISIBLE);
            PreferenceStore.getInstance(this).putInt(3, PreferenceStore.getPrefs(this), "pref_badge_position");
        } else if (view.getId() == R.id.ll_badge_color) {
            // The picker is built here only to show its dialog. Saving and repainting happen in
            // BadgeSettingActivity$2.
            ColorPickerPreference p = new ColorPickerPreference(BadgeSettingActivity.this);
            p.setKey("pref_badge_color");
            p.alphaSliderEnabled = false;
            p.hexValueEnabled = false;
            // The initial color is set before the listener is attached, so seeding it does not
            // save or repaint anything through BadgeSettingActivity$2.
            p.onColorChanged(LauncherPrefsHelper.getBadgeColor(BadgeSettingActivity.this));
            p.showDialog();
            p.setOnPreferenceChangeListener(new BadgeSettingActivity$2(this));
        }

        else if (view.getId() == R.id.ll_badge_size) {
            // Uses theme 0 when the check on materialAlertDialogTheme is true, and otherwise the
            // LibTheme_MD_Dialog style.
            final MaterialAlertDialogBuilder builder = MathUtils.resolveBoolean(getTheme(), R.attr.materialAlertDialogTheme, true) ?
                    new MaterialAlertDialogBuilder(this, 0) : new MaterialAlertDialogBuilder(this, R.style.LibTheme_MD_Dialog);
            int mSizeNum;
            // The checked item comes from the stored preference, not from mSize.
            mSizeNum = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("pref_badge_size", 1);
            // The chosen index becomes the new size in BadgeSettingActivity$1.
            BadgeSettingActivity$1 listener = new BadgeSettingActivity$1(this);
            AlertParams params = builder.params;
            params.items = params.context.getResources().getTextArray(R.array.badge_size_array);
            params.onClickListener = listener;
            params.checkedItem = mSizeNum;
            params.isSingleChoice = true;
            params.cancelable = true;
            CornerShapeDrawable background = builder.background;
            // Corners are rounded only when the builder supplies a background.
            if (background != null) {
                background.setCornerSize(getResources().getDimension(R.dimen.theme_card_round_corner));
            }
            builder.show();
        }

        else if (view.getId() == R.id.ll_badge_style) {
            final MaterialAlertDialogBuilder builder = MathUtils.resolveBoolean(getTheme(), R.attr.materialAlertDialogTheme, true) ?
                    new MaterialAlertDialogBuilder(this, 0) : new MaterialAlertDialogBuilder(this, R.style.LibTheme_MD_Dialog);
            // These two arrays are parallel: index i pairs a label with the value stored for it.
            // Keep them in the same order.
            final String[] badgeStyleArr = new String[]{"badge_dots", "badge_num"};
            final String[] badgeStyleArrText = new String[]{getResources().getString(R.string.badge_dot), getResources().getString(R.string.badge_num)};
            // The current choice is read from the label on screen, not from the stored preference.
            boolean isDotsStyle = TextUtils.equals(badgeStyleArrText[0], mBadgeStyle.getText());
            builder.setSingleChoiceItems(badgeStyleArrText, (isDotsStyle ? 0 : 1),
                    new DialogItemClickListener(BadgeSettingActivity.this, badgeStyleArrText, badgeStyleArr, 0));
            builder.params.cancelable = true;
            CornerShapeDrawable background = builder.background;
            if (background != null) {
                background.setCornerSize(getResources().getDimension(R.dimen.theme_card_round_corner));
            }
            builder.show();
        }

        else if (view.getId() == R.id.ll_gmail_setting) {
            // The Gmail setting opens only when showPrimeDialog returns true.
            if (PrimeController.showPrimeDialog(this)) {
                SettingsActivity.startLauncherSetting(BadgeSettingActivity.this, "unread_gmail");
            }
        }
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * The static accessors below let BadgeSettingActivity$1 and BadgeSettingActivity$2 reach this
     * activity's private state.
     */
    public static int getBadgeColor(BadgeSettingActivity badgeSettingActivity) {
        return badgeSettingActivity.mColor;
    }

    /**
     * Re-reads the stored position and redraws only that corner at the current mSize. Visibility
     * is left as it is. Callers must set mSize first.
     */
    public static void updateBadgeImage(BadgeSettingActivity badgeSettingActivity) {
        final int[] badgeSizeRes = badgeSettingActivity.mBadgeSizeRes;
        badgeSettingActivity.mPosition = PreferenceManager.getDefaultSharedPreferences(
                badgeSettingActivity.getApplicationContext()).getInt("pref_badge_position", 1);
        switch (badgeSettingActivity.mPosition) {
            case 0: {
                badgeSettingActivity.mTopLeftImage.setImageResource(badgeSizeRes[badgeSettingActivity.mSize]);
                break;
            }
            case 1: {
                badgeSettingActivity.mTopRightImage.setImageResource(badgeSizeRes[badgeSettingActivity.mSize]);
                break;
            }
            case 2: {
                badgeSettingActivity.mBottomLeftImage.setImageResource(badgeSizeRes[badgeSettingActivity.mSize]);
                break;
            }
            case 3: {
                badgeSettingActivity.mBottomRightImage.setImageResource(badgeSizeRes[badgeSettingActivity.mSize]);
                break;
            }
        }
    }

    public static void applyImageColorFilter(BadgeSettingActivity badgeSettingActivity) {
        badgeSettingActivity.setImageColorFilter();
    }

    /**
     * i2 indexes both arrays, so the label shown and the value stored always match.
     */
    public static void applyBadgeStyle(BadgeSettingActivity badgeSettingActivity,
                                       String[] badgeStyleArrText,
                                       String[] badgeStyleArr,
                                       DialogInterface dialogInterface,
                                       int i2) {
        badgeSettingActivity.mBadgeStyle.setText(badgeStyleArrText[i2]);
        LauncherPrefsHelper.putString(badgeSettingActivity.getApplicationContext(),
                "pref_badge_only_dots", badgeStyleArr[i2]);
        dialogInterface.dismiss();
    }

    public static ImageView getBadgeColorImage(BadgeSettingActivity badgeSettingActivity) {
        return badgeSettingActivity.mBadgeColor;
    }

    public static void setSize(BadgeSettingActivity badgeSettingActivity, int i2) {
        badgeSettingActivity.mSize = i2;
    }

    public static TextView getBadgeSizeText(BadgeSettingActivity badgeSettingActivity) {
        return badgeSettingActivity.mBadgeSize;
    }

    public static void setColor(BadgeSettingActivity badgeSettingActivity, int i2) {
        badgeSettingActivity.mColor = i2;
    }
}
