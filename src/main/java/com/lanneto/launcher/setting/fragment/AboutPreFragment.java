/*
 * Builds the About settings screen from preference_about and wires each entry to an action. The
 * help, privacy and terms entries each open HelpActivity, and they differ only in the extra value
 * that selects the page. The rate entry opens a rate-or-feedback dialog. The version entry shows
 * the current version name and links to the store listing, and the restart entry calls
 * OsUtil.killSelf(). The static helpers take a Context so they can also be called from outside
 * this fragment.
 */
package com.lanneto.launcher.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lanneto.launcher.setting.HelpActivity;
import com.lanneto.launcher.setting.dialog.LikeRateDialog;
import com.lanneto.launcher.setting.dialog.LikeRateDialog$OnFeedbackButtonOnclickListener;
import com.lanneto.launcher.setting.dialog.LikeRateDialog$OnGoButtonOnclickListener;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.util.Themes;

import java.io.File;
import java.io.IOException;

import newer.galaxya.launcher.R;

import unnamed.FeedbackHelper;
import unnamed.PreferenceStore;

@Keep
public class AboutPreFragment extends BasePreferenceFragment {
    private static final String KEY_ALREADY_RATE = "key_already_rate";
    private static final String KEY_LATER_COUNTS = "key_later_counts";
    private static final int LIMIT_COUNTS = 8;
    private String currentVersionName;
    private String latestVersionName;

    /**
     * Each of these intent helpers sends the same show_or_hide_title value, plus a page selector
     * that differs per helper.
     */
    public static void helpIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 201);
        context.startActivity(intent);
    }

    public static void privacyPolicyIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 205);
        context.startActivity(intent);
    }

    public static void rate(Context context) {
        showNoticesPrefDialog(context);
    }

    /**
     * The two buttons share the local dialog reference, so each callback can dismiss the dialog it
     * came from.
     */
    public static void showNoticesPrefDialog(final Context context) {
        final LikeRateDialog dialog = new LikeRateDialog(context);
        dialog.getWindow().getDecorView().setBackground(null);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL | CENTER_VERTICAL), so the dialog sits in the
        // middle of the window.
        attributes.gravity = 17;
        dialog.getWindow().setAttributes(attributes);

        dialog.setGoButtonOnclickListener(new LikeRateDialog$OnGoButtonOnclickListener() {
            @Override
            public void onGoButtonClick() {
                OsUtil.gotoGooglePlay(context, context.getPackageName());
                dialog.dismiss();
                // The rated flag goes into the preference file named by
                // PreferenceStore.getPreferencesName, under KEY_ALREADY_RATE.
                PreferenceStore.getInstance(context).putBoolean(PreferenceStore.getPreferencesName(context), KEY_ALREADY_RATE, true);
                // marker file noting that the user already rated
                File file = new File(Themes.getBasePath().concat("/.rate/"));
                // createNewFile runs only when nothing exists at that path. An IOException is
                // printed and otherwise ignored, so the click still completes after the store has
                // opened.
                if (!file.exists()){
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dialog.setFeedbackButtonOnclickListener(new LikeRateDialog$OnFeedbackButtonOnclickListener() {
            @Override
            public void onFeedbackButtonClick() {
                FeedbackHelper.sendFeedback(context);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static void termsServiceIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 206);
        context.startActivity(intent);
    }

    @Keep
    public AboutPreFragment() {
    }

    /**
     * Each entry is looked up by key and skipped when null, so a layout without one of these keys
     * still loads.
     */
    private void initAboutPref() {
        Preference pref_about = findPreference("pref_about");
        if (pref_about != null) {
            pref_about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    AboutPreFragment fragment = AboutPreFragment.this;
                    FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, HelpActivity.class);
                    intent.putExtra("show_or_hide_title", 101);
                    intent.putExtra("switch_webview_select", 202);
                    fragment.startActivity(intent);
                    // Returning false lets the preference's default click handling continue after
                    // this listener.
                    return false;
                }
            });
        }
        initAboutVersion();

        Preference pref_terms_of_service = findPreference("pref_terms_of_service");
        if (pref_terms_of_service != null) {
            pref_terms_of_service.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    AboutPreFragment.termsServiceIntent(AboutPreFragment.this.getActivity());
                    return false;
                }
            });
        }
        Preference pref_privacy_policy = findPreference("pref_privacy_policy");
        if (pref_privacy_policy != null) {
            pref_privacy_policy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    AboutPreFragment.privacyPolicyIntent(AboutPreFragment.this.getActivity());
                    return false;
                }
            });
        }
        Preference pref_help = findPreference("pref_help");
        if (pref_help != null) {
            pref_help.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    AboutPreFragment.helpIntent(AboutPreFragment.this.getActivity());
                    return false;
                }
            });
        }
        Preference pref_restart_launcher = findPreference("pref_restart_launcher");
        if (pref_restart_launcher != null) {
            pref_restart_launcher.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // The context returned here is discarded; only killSelf() has an effect.
                    AboutPreFragment.this.getContext();
                    OsUtil.killSelf();
                    return false;
                }
            });
        }
        Preference pref_rate = findPreference("pref_rate");
        if (pref_rate != null) {
            pref_rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    AboutPreFragment.rate(AboutPreFragment.this.getActivity());
                    return false;
                }
            });
        }
    }

    /**
     * Reads mContext, so it must run after BasePreferenceFragment.onCreate has assigned it. That
     * holds because onCreate calls super first.
     */
    private void initAboutVersion() {
        Preference pref_version = findPreference("pref_version");
        if (pref_version != null) {
            String versionName = OsUtil.getVersionName(this.mContext);
            this.currentVersionName = versionName;
            // The version name is inserted into the pref_version_title format string.
            pref_version.setTitle(getString(R.string.pref_version_title, versionName));
            pref_version.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    OsUtil.gotoGooglePlay(AboutPreFragment.this.getActivity(), AboutPreFragment.this.mContext.getPackageName());
                    // Unlike the other entries, this listener returns true to mark the click as
                    // handled.
                    return true;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The XML must be loaded before initAboutPref, because that method finds preferences by
        // key.
        addPreferencesFromResource(R.xml.preference_about);
        initAboutPref();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }
}
