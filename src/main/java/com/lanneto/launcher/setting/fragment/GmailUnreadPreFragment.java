package com.lanneto.launcher.setting.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import newer.galaxya.launcher.R;

/**
 * Gmail unread badge settings: one switch per Google account on the device, stored under
 * "pref_gmail_unread_" and the account name, so the badge counts the unread mail of the accounts
 * switched on. Without an account the page says so.
 */
@Keep
public class GmailUnreadPreFragment extends BasePreferenceFragment {

    @Override
    public String getTitle() {
        return getResources().getString(R.string.gmail_unread_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        for (Account account : accounts) {
            SwitchPreferenceCompat accountSwitch = new SwitchPreferenceCompat(context);
            accountSwitch.setKey("pref_gmail_unread_" + account.name);
            accountSwitch.setTitle(account.name);
            accountSwitch.setDefaultValue(true);
            screen.addPreference(accountSwitch);
        }
        if (accounts.length == 0) {
            Preference none = new Preference(context);
            none.setTitle(R.string.gmail_unread_no_account);
            none.setSelectable(false);
            screen.addPreference(none);
        }
        setPreferenceScreen(screen);
    }
}
