package com.example.application.usetime;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import newer.galaxya.launcher.R;

/**
 * Asks for usage access, which the app usage screens need: a short explanation and a button to
 * the system's usage-access settings. Once access is granted the screen closes by itself.
 */
public class PermissionHelperActivity extends AppCompatActivity {

    /**
     * Whether this app may read the usage statistics.
     */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_permission_helper);
        findViewById(R.id.usage_permission_open).setOnClickListener(view -> {
            Intent settings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            try {
                startActivity(settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasUsageAccess(this)) {
            finish();
        }
    }
}
