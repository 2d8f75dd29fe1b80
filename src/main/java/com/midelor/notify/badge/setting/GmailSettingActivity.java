package com.midelor.notify.badge.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.midelor.ToolbarActivity;
import com.lanneto.launcher.setting.fragment.GmailUnreadPreFragment;

import newer.galaxya.launcher.R;

import androidx.fragment.app.FragmentManager;
public class GmailSettingActivity extends ToolbarActivity {
    /**
     * FLAG_ACTIVITY_NEW_TASK replaces any flags the intent already carries.
     */
    public static void launchFrom(ToolbarActivity ctx) {
        Intent intent = new Intent(ctx, GmailSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appearence_settings_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the restored GmailUnreadPreFragment is kept.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container,
                    new GmailUnreadPreFragment(), "SETTINGS_FRAGMENT");
            fragmentTransaction.commit();
        }
    }
}
