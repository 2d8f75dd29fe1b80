/*
 * Walks the user through two setup steps before entering the kid zone: making this app the default
 * home screen, then setting an unlock pattern. setupSteps reads the stored pattern, styles each
 * step and attaches its click handler. It runs in onCreate and again in every onResume, so changes
 * made in other screens show on return. Once both steps are done, onResume tells the launcher with
 * ACTION_KIDZONE_ACTIVITY, starts KidZoneActivity and finishes, so the guide does not stay in the
 * back stack.
 */
package com.lanneto.kidzone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.locker.ChooseLockPattern;
import com.lanneto.launcher.setting.SettingsActivity;
import com.midelor.launcherguide.HomeReset;

import newer.galaxya.launcher.R;

import unnamed.DefaultLauncherClickListener;
import unnamed.ThemeAttrUtils;
import androidx.activity.EdgeToEdge;

public class KidZoneGuide extends AppCompatActivity {
    public static final int defaultState = 0;
    public LinearLayout step1Layout;
    public LinearLayout step2Layout;
    public String unlockPattern;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.kidzone_app_guide);
        Window window = getWindow();
        // Clears 67108864, which is FLAG_TRANSLUCENT_STATUS, and adds Integer.MIN_VALUE, which is
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The window then paints the status bar background
        // itself, and the light-status-bar flag switches the status bar icons to dark.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setupSteps();
    }

    @Override
    public final void onResume() {
        super.onResume();
        setupSteps();
        // Both conditions are checked again on each resume, so returning from the home chooser or
        // the pattern screen can move straight on.
        if (HomeReset.isDefaultLauncher(LauncherApplication.getContext()) && !TextUtils.isEmpty(this.unlockPattern)) {
            sendBroadcast(new Intent("launcher.pie.launcher.ACTION_KIDZONE_ACTIVITY").setPackage("newer.galaxya.launcher"));
            KidZoneActivity.startKidZone(this);
            finish();
        }
    }
    public final void setupSteps() {
        // Mode 4 is MODE_MULTI_PROCESS. KidZoneActivity and AppListView read the same pattern key
        // from this preferences file.
        this.unlockPattern = getSharedPreferences(getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
        this.step1Layout = (LinearLayout) findViewById(R.id.kidzone_guide_step1);
        this.step2Layout = (LinearLayout) findViewById(R.id.kidzone_guide_step2);
        // Step one shows guide_btn_ok until this app is the default home, and guide_btn_no after
        // that. Step two below uses the same two drawables for the pattern.
        if (!HomeReset.isDefaultLauncher(LauncherApplication.getContext())) {
            this.step1Layout.setBackground(getDrawable(R.drawable.guide_btn_ok));
        } else {
            this.step1Layout.setBackground(getDrawable(R.drawable.guide_btn_no));
        }
        // Each setupSteps call replaces the previous listener, so only one is attached at a time.
        this.step1Layout.setOnClickListener(v -> {
            if (!SettingsActivity.isDefaultLauncher(LauncherApplication.getContext())) {
                MaterialAlertDialogBuilder builder;
                // Passing 0 when the theme defines materialAlertDialogTheme lets the builder use
                // that theme; otherwise it falls back to LibTheme_MD_Dialog.
                if (ThemeAttrUtils.hasThemeAttr(getTheme(), R.attr.materialAlertDialogTheme, true)) {
                    builder = new MaterialAlertDialogBuilder(this, 0);
                } else {
                    builder = new MaterialAlertDialogBuilder(this, R.style.LibTheme_MD_Dialog);
                }
                builder.setTitle(R.string.pref_set_default_launcher_title);
                // Build.BRAND is matched exactly; any other brand gets the generic message.
                switch (Build.BRAND) {
                    case "Xiaomi":
                        builder.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_kid);
                        break;
                    case "HONOR":
                        builder.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg_kid);
                        break;
                    case "Meizu":
                        builder.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg_kid);
                        break;
                    default:
                        builder.setMessage(R.string.pref_set_default_launcher_dialog_on_msg_kid);
                        break;
                }
                builder.setPositiveButton(R.string.pref_set_default_launcher_title_kid,
                        new DefaultLauncherClickListener(this, this, builder));
                // The builder's background is cast to MaterialShapeDrawable so its corners match
                // theme_card_round_corner before the dialog shows.
                MaterialShapeDrawable background = (MaterialShapeDrawable) builder.getBackground();
                if (background != null) {
                    background.setCornerSize(getResources().getDimension(R.dimen.theme_card_round_corner));
                }
                builder.show();
            } else {
                // If this app is already the default home, only the step's background is updated.
                step1Layout.setBackground(getDrawable(R.drawable.guide_btn_no));
            }
        });
        if (this.unlockPattern.isEmpty() || this.unlockPattern.equals("")) {
            this.step2Layout.setBackground(getDrawable(R.drawable.guide_btn_ok));
        } else {
            this.step2Layout.setBackground(getDrawable(R.drawable.guide_btn_no));
        }
        this.step2Layout.setOnClickListener(v -> {
            // With a pattern already set the click only restyles step two; otherwise a dialog
            // explains the password and its button opens the pattern setup.
            if (!unlockPattern.isEmpty()) {
                step2Layout.setBackground(getDrawable(R.drawable.guide_btn_no));
                return;
            }
            MaterialAlertDialogBuilder builder;
            if (ThemeAttrUtils.hasThemeAttr(getTheme(), R.attr.materialAlertDialogTheme, true)) {
                builder = new MaterialAlertDialogBuilder(this, 0);
            } else {
                builder = new MaterialAlertDialogBuilder(this, R.style.LibTheme_MD_Dialog);
            }
            builder.setMessage(R.string.kidzone_app_pattern_password_guide);
            builder.setPositiveButton(R.string.pref_set_default_launcher_title_kid,
                    (dialog, which) -> ChooseLockPattern.startChooseLockActivity(this, 1100, Boolean.FALSE));
            MaterialShapeDrawable background = (MaterialShapeDrawable) builder.getBackground();
            if (background != null) {
                background.setCornerSize(getResources().getDimension(R.dimen.theme_card_round_corner));
            }
            builder.show();
        });
    }
}
