/*
 * Back-press handler whose mode is fixed by which constructor runs. For HelpActivity it starts
 * disabled; once enabled, it steps the WebView back through its history and then recomputes
 * whether it should stay enabled. For SettingsActivity it starts enabled and pops the fragment
 * back stack. When that stack is empty, it finishes the activity, possibly showing a toast first.
 */
package com.lanneto.launcher.setting;

import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import newer.galaxya.launcher.R;

import androidx.activity.OnBackPressedCallback;

final class HelpActivity$1 extends OnBackPressedCallback {
    // 0: web history of HelpActivity, 1: fragment back stack of SettingsActivity
    public final int mode;
    final ToolBarActivity activity;

    public HelpActivity$1(HelpActivity activity) {
        // Starts disabled so back leaves the help screen until updateBackCallbackEnabled finds
        // page history to step through.
        super(false);
        this.mode = 0;
        this.activity = activity;
    }

    public HelpActivity$1(SettingsActivity activity) {
        // Enabled from the start, so this handler receives every back press in settings.
        super(true);
        this.mode = 1;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        int mode = this.mode;
        ToolBarActivity host = this.activity;
        switch (mode) {
            case 0:
                HelpActivity helpActivity = (HelpActivity) host;
                WebView mWebView = helpActivity.mWebView;
                if (mWebView != null && mWebView.canGoBack()) {
                    helpActivity.mWebView.goBack();
                    // Re-evaluated after each step so the callback switches off on the first page,
                    // letting the next back press fall through and close the activity.
                    HelpActivity.updateBackCallbackEnabled(helpActivity);
                }
                break;

            default:
                SettingsActivity settingsActivity = (SettingsActivity) host;
                FragmentManager supportFragmentManager = settingsActivity.getSupportFragmentManager();
                if (supportFragmentManager.getBackStackEntryCount() > 0) {
                    supportFragmentManager.popBackStack();
                } else {
                    // The toast appears only when the first helper returns false and the second
                    // returns true; the activity finishes either way.
                    if (!SettingsActivity.getValueDefault1(settingsActivity)
                            && SettingsActivity.getValueDefault2(settingsActivity)) {
                        Toast.makeText(
                                        settingsActivity,
                                        settingsActivity
                                                .getResources()
                                                .getString(R.string.toast_press_home_to_return), Toast.LENGTH_LONG)
                                .show();
                    }
                    settingsActivity.finish();
                }
                break;
        }
    }
}
