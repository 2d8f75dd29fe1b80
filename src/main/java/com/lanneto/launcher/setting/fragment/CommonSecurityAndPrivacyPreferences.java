/*
 * Builds the security and privacy settings from preferences_common_security. It covers the
 * hidden-apps entry, the hidden-app lock and fingerprint unlock checkboxes, changing the unlock
 * pattern, and choosing the apps to protect. onCreate runs initPref() before
 * setupPremiumFeature(), because the premium check uses the lock checkbox that initPref() looks
 * up. The two checkboxes are kept consistent by change listeners: turning the lock off unchecks
 * fingerprint unlock. Turning fingerprint on is refused, with a dialog pointing to system
 * settings, when the hardware is supported but no fingerprint is enrolled.
 */
package com.lanneto.launcher.setting.fragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lanneto.launcher.ChoseAppsActivity;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;
import com.lanneto.launcher.locker.ChooseLockPattern;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.pref.CheckBoxPreference2;
import com.lanneto.launcher.util.FingerprintCore;
import com.lanneto.launcher.util.OsUtil;

import newer.galaxya.launcher.R;

import unnamed.DrawImage;
import unnamed.PreferenceStore;

@Keep
public class CommonSecurityAndPrivacyPreferences extends BasePreferenceFragment {
    public static final String PREF_COMMON_LOCK_HIDDEN_APP_FLAG = "pref_common_lock_hidden_app_flag";
    private CheckBoxPreference2 pref_common_lock_hidden_app;
    private CheckBoxPreference2 pref_common_unlock_by_fingerprint;
    /**
     * Records whether the user was a prime user the last time setupPremiumFeature ran.
     */
    private boolean isCharge = false;

    private void initPref() {
        Preference hideAppPreference = findPreference("pref_hide_app");
        if (hideAppPreference != null) {
            hideAppPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    HideAppsShowActivity.startActivity(CommonSecurityAndPrivacyPreferences.this.getActivity());
                    return false;
                }
            });
        }
        pref_common_lock_hidden_app = (CheckBoxPreference2) findPreference("pref_common_lock_hidden_app");
        pref_common_unlock_by_fingerprint = (CheckBoxPreference2) findPreference("pref_common_unlock_by_fingerprint");
        // The file "<package>_preferences" with mode 0 (private) is the same file that
        // PreferenceStore writes to below.
        SharedPreferences spf = getActivity().getSharedPreferences(getActivity().getPackageName() + "_preferences", 0);
        // getArguments() must not be null here, because getBoolean is called on it directly.
        Bundle arguments = getArguments();
        boolean isFromHideApp = arguments.getBoolean("is_from_hide_app_activity", false);
        boolean isLauncher = SettingsActivity.sForceCheckIsDefaultLauncher;
        // first visit from the hidden apps screen: turn the lock on by default
        if (isFromHideApp && spf.getBoolean("isFirstFromHideApp", true) && OsUtil.isPrimeUser(getActivity())) {
            PreferenceStore.getInstance(getContext()).putBoolean(getActivity().getPackageName() + "_preferences", "isFirstFromHideApp", false);
            if (pref_common_lock_hidden_app != null) {
                pref_common_lock_hidden_app.setChecked(true);
            }
            FingerprintCore fingerprintCore = new FingerprintCore(getContext());
            // Fingerprint unlock is pre-checked only when the hardware is supported and at least
            // one fingerprint is enrolled.
            if (fingerprintCore.isSupport() && fingerprintCore.isHasEnrolledFingerprints() && pref_common_unlock_by_fingerprint != null) {
                pref_common_unlock_by_fingerprint.setChecked(true);
            }
        }
        if (pref_common_lock_hidden_app != null) {
            pref_common_lock_hidden_app.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Only switching the lock off touches fingerprint unlock; switching it on
                    // leaves that box unchanged. The change itself is always accepted.
                    if (!((Boolean) newValue).booleanValue() && CommonSecurityAndPrivacyPreferences.this.pref_common_unlock_by_fingerprint != null) {
                        CommonSecurityAndPrivacyPreferences.this.pref_common_unlock_by_fingerprint.setChecked(false);
                    }
                    return true;
                }
            });
        }
        if (pref_common_unlock_by_fingerprint != null) {
            pref_common_unlock_by_fingerprint.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    FingerprintCore fingerprintCore = new FingerprintCore(CommonSecurityAndPrivacyPreferences.this.getContext());
                    // The change is accepted when switching off, when fingerprints are
                    // unsupported, or when they are supported and enrolled. Only switching on with
                    // supported hardware and no enrolled fingerprint shows the dialog and returns
                    // false, so the box stays unchecked.
                    if (!((Boolean) newValue).booleanValue() || !fingerprintCore.isSupport() || fingerprintCore.isHasEnrolledFingerprints()) {
                        return true;
                    }
                    CommonSecurityAndPrivacyPreferences.this.showJumpToSettingDialog();
                    return false;
                }
            });
        }
        Preference changePatternPreference = findPreference("pref_common_change_unlock_pattern");
        if (changePatternPreference != null) {
            changePatternPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    ChooseLockPattern.startChooseLockActivity(CommonSecurityAndPrivacyPreferences.this.mContext, 1100, Boolean.FALSE);
                    return true;
                }
            });
        }
        Preference selectAppsPreference = findPreference("pref_common_select_application");
        if (selectAppsPreference != null) {
            selectAppsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    FragmentActivity activity = CommonSecurityAndPrivacyPreferences.this.getActivity();
                    // The apps already stored under pref_common_select_application are parsed into
                    // component names and passed to the picker as the current selection, with
                    // request code 68.
                    ChoseAppsActivity.startActivityForComponentNameResult(activity, OsUtil.getComponentNameList(PreferenceManager.getDefaultSharedPreferences(CommonSecurityAndPrivacyPreferences.this.mContext).getString("pref_common_select_application", "")), "com.cmnlauncher;", CommonSecurityAndPrivacyPreferences.this.getString(R.string.pref_common_select_application_title), 68);
                    return true;
                }
            });
        }
    }

    /**
     * Skipped when the fragment is detached. For non-prime users the lock checkbox gets the
     * prime-only click handling from SettingsActivity.
     */
    private void setupPremiumFeature() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean is_prime = OsUtil.isPrimeUser(activity);
            isCharge = is_prime;
            if (!is_prime) {
                if (pref_common_lock_hidden_app != null) {
                    SettingsActivity.setupPrimePreferenceClick(activity, pref_common_lock_hidden_app);
                }
            }
        }
    }

    private void showJumpToSettingDialog() {
        MaterialAlertDialogBuilder builder;
        // When resolveBooleanAttr returns true for materialAlertDialogTheme, theme 0 lets the
        // builder use the context's own dialog theme; otherwise LibTheme_MD_Dialog is applied
        // explicitly.
        if (DrawImage.resolveBooleanAttr(getContext().getTheme(), R.attr.materialAlertDialogTheme, true)) {
            builder = new MaterialAlertDialogBuilder(getContext(), 0);
        } else {
            builder = new MaterialAlertDialogBuilder(getContext(), R.style.LibTheme_MD_Dialog);
        }
        builder.setMessage(R.string.fingerprint_recognition_not_enrolled);
        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.SETTINGS");
                // Any failure to open system settings is swallowed, so the click cannot crash the
                // dialog.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        };
        builder.setPositiveButton(R.string.ok, positiveClickListener).setNegativeButton(R.string.diy_cancel, null);
        // The cast assumes the builder's background is a MaterialShapeDrawable. If one is present,
        // its corners are set to the card corner radius before showing.
        MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) builder.getBackground();
        if (cornerRadiusHolder != null) {
            cornerRadiusHolder.setCornerSize(getContext().getResources().getDimension(R.dimen.theme_card_round_corner));
        }
        builder.show();
    }

    public static void startPrefActivity(Context context) {
        context.startActivity(new Intent(context, CommonSecurityAndPrivacyPreferences.class));
    }

    public String getTitle() {
        return getResources().getString(R.string.pref_common_security_and_privacy_title);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences_common_security);
        initPref();
        setupPremiumFeature();
    }

    /**
     * Only the lock checkbox reference is cleared; listeners that read the fingerprint checkbox
     * still null-check it.
     */
    public void onDestroy() {
        super.onDestroy();
        this.pref_common_lock_hidden_app = null;
    }
}
