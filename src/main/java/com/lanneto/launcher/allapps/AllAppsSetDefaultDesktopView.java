/*
 * Shows a prompt in the all-apps drawer asking to make this launcher the default home app, with a
 * settings button that starts HomeReset and a close button that turns the prompt off. On inflation
 * it records itself as the static instance and increments a stored startup counter. It shows the
 * close button only from the third count on, and sets visibility from a preference and the
 * default-launcher check. resetLayout and updateUI adapt padding and tint to the drawer style and
 * background. Hide and show toggle the content through the isGone flag.
 */
package com.lanneto.launcher.allapps;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.setting.SettingsActivity;
import com.midelor.launcherguide.HomeReset;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class AllAppsSetDefaultDesktopView extends FrameLayout implements View.OnClickListener {
    /**
     * Set in onFinishInflate to the most recently inflated view; null before any inflation.
     */
    private static AllAppsSetDefaultDesktopView instance;
    private final Context mContext;
    private Launcher mLauncher;
    private ImageView ivClose;
    private ImageView ivSetting;
    /**
     * Tracks whether llContent is hidden, so hide and show change visibility only on a real
     * change.
     */
    private boolean isGone;
    private int startUpNumbers;
    private ImageView ivIcon;
    private LinearLayout llContent;
    private RelativeLayout rlContent;

    private TextView tvMsg1;
    private TextView tvMsg2;

    public static AllAppsSetDefaultDesktopView getInstance() {
        return instance;
    }

    public AllAppsSetDefaultDesktopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AllAppsSetDefaultDesktopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        mLauncher = Launcher.getLauncher(mContext);
        instance = this;
        isGone = false;
        ivIcon = findViewById(R.id.iv_icon);
        llContent = findViewById(R.id.ll_content);
        rlContent = findViewById(R.id.rl_content);
        ivSetting = findViewById(R.id.iv_setting);
        ivClose = findViewById(R.id.iv_close);
        tvMsg1 = findViewById(R.id.tv_set_default_desktop_msg);
        tvMsg2 = findViewById(R.id.tv_set_default_desktop_msg2);
        ivClose.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        // Reads the count, adds one and writes it back, so each inflation counts as one startup;
        // the first inflation stores 1.
        int newStartupCount = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("pref_number_of_software_startup", 0) + 1;
        startUpNumbers = newStartupCount;
        PreferenceStore.putInt(PreferenceStore.getInstance(mContext).getEditor(PreferenceStore.getPrefsName(mContext)), startUpNumbers, "pref_number_of_software_startup");
        // The edit is committed so the new count is saved.
        PreferenceStore.getInstance(mContext).commit(PreferenceStore.getPrefsName(mContext));
        int startupCount = startUpNumbers;
        // For example, counts 1 and 2 leave the close button gone, and from count 3 on it is
        // visible.
        if (startupCount >= 3) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        mContext.getResources().getConfiguration();
        boolean isShowSetDefaultDesktop = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_all_apps_show_set_default_desktop", true);
        // The prompt is hidden when the preference is false or this launcher is already the
        // default; an unwritten preference defaults to true, so the prompt shows.
        if (!isShowSetDefaultDesktop || SettingsActivity.isDefaultLauncher(mContext)) {
            hideSetDefaultDesktopViews();
        } else {
            showSetDefaultDesktopViews();
        }
        resetLayout();
        updateUI();
    }

    public final void resetLayout() {
        int paddingStartSizeIfNeed = (int) getResources().getDimensionPixelSize(R.dimen.all_apps_set_default_view_padding_end);
        int paddingEndSizeIfNeed = (int) getResources().getDimensionPixelOffset(R.dimen.all_apps_set_default_view_padding_start);
        String drawerStye = LauncherPrefsHelper.getPrefDrawerStyle(mLauncher);
        // The vertical_section drawer style replaces both dimensions read above with their section
        // variants.
        if (android.text.TextUtils.equals("vertical_section", drawerStye)) {
            paddingStartSizeIfNeed = (int) getResources().getDimensionPixelSize(R.dimen.all_apps_set_default_view_padding_end_section);
            paddingEndSizeIfNeed = (int) getResources().getDimensionPixelOffset(R.dimen.all_apps_set_default_view_padding_start_section);
        }
        // Only the right padding of llContent and the left padding of rlContent change; the other
        // sides keep their current values.
        llContent.setPadding(llContent.getPaddingLeft(), llContent.getPaddingTop(), paddingStartSizeIfNeed, llContent.getPaddingBottom());
        rlContent.setPadding(paddingEndSizeIfNeed, rlContent.getPaddingTop(), rlContent.getPaddingRight(), rlContent.getPaddingBottom());
    }

    public final void updateUI() {
        int color;
        // Black tint on a Light drawer background, white for any other value, including null.
        if (android.text.TextUtils.equals("Light", LauncherPrefs.getDrawerBgColorStyle(mLauncher))) {
            color = Color.BLACK;
        } else {
            color = Color.WHITE;
        }

        ivIcon.setColorFilter(color);
        ivClose.setColorFilter(color);
        tvMsg1.setTextColor(color);
        tvMsg2.setTextColor(color);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        Context context = mContext;
        if (id == R.id.iv_setting) {
            boolean forceCheckIsDefaultLauncher = SettingsActivity.sForceCheckIsDefaultLauncher;
            HomeReset.start(context);
            // Sets a static flag on Launcher after HomeReset is started, recording that this
            // button was pressed.
            Launcher.isClickSetDefaultDesktopButton = true;
        } else if (id == R.id.iv_close) {
            // Writes false to the show-prompt preference through PreferenceStore before hiding the
            // content.
            PreferenceStore.getInstance(context).putBoolean(PreferenceStore.getPrefsName(context), "pref_all_apps_show_set_default_desktop", false);
            hideSetDefaultDesktopViews();
            // Tells the drawer's app list to update after the prompt is removed.
            mLauncher.getAppsView().mApps.onAppsUpdated();
        }
    }

    public final void hideSetDefaultDesktopViews() {
        if (!isGone) {
            llContent.setVisibility(View.GONE);
            isGone = true;
        }
    }

    public final void showSetDefaultDesktopViews() {
        if (isGone) {
            llContent.setVisibility(View.VISIBLE);
            isGone = false;
        }
    }
}
