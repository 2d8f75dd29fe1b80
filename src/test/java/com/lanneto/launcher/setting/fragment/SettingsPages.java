package com.lanneto.launcher.setting.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lanneto.launcher.setting.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the settings screen and the page behind one of its entries, as a user would. */
final class SettingsPages {
    private SettingsPages() {
    }

    static SettingsActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        if (title != null) {
            intent.putExtra("fragment_title", title);
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The main page may have opened the prime screen on its way in; only what the test does
        // afterwards is looked at.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity;
    }

    /** Taps the main page's entry with the given key and returns the page it opened. */
    static PreferenceFragmentCompat openEntry(SettingsActivity activity, String key) {
        PreferenceFragmentCompat main = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        Preference entry = main.findPreference(key);
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }
}
