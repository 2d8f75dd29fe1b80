/*
 * Tests GmailSettingActivity with one Google account added through the shadow AccountManager. The
 * activity shows GmailUnreadPreFragment under the tag SETTINGS_FRAGMENT, with one switch per
 * account keyed by a prefix plus the account name. The switch starts on, and tapping it must store
 * false under that key.
 */
package com.midelor.notify.badge.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.preference.TwoStatePreference;

import com.lanneto.launcher.setting.fragment.GmailUnreadPreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J55_GmailSettingActivityTest {

    @Test
    public void switchingAnAccountOffStoresIt() {
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        // The account type "com.google" makes this look like a Google account to the settings
        // screen.
        shadowOf(accountManager).addAccount(new Account("reader@gmail.com", "com.google"));

        GmailSettingActivity activity = Robolectric.buildActivity(GmailSettingActivity.class).setup().get();
        // Idling lets the pending fragment transaction commit before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GmailUnreadPreFragment fragment = (GmailUnreadPreFragment)
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        assertNotNull(fragment);

        TwoStatePreference accountSwitch = fragment.findPreference("pref_gmail_unread_reader@gmail.com");
        assertTrue(accountSwitch.isChecked());
        accountSwitch.performClick();

        // The default of true means the check passes only if false was actually written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("pref_gmail_unread_reader@gmail.com", true));
    }
}
