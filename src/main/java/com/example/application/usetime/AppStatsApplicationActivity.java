package com.example.application.usetime;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.application.usetime.View.AnnularView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import newer.galaxya.launcher.R;

/**
 * Today's app usage: a pie chart of the apps used since midnight, and each of them with its time
 * in the foreground, longest first. Without usage access the permission helper is opened instead; the list is read again on
 * every resume, so it fills in once access is granted; coming back from the helper without it closes the screen.
 */
public class AppStatsApplicationActivity extends AppCompatActivity {

    public ListView statsList;
    public AnnularView chart;
    /** Whether the permission helper was opened already, so coming back without access leaves. */
    private boolean askedForAccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_stats_title);
        setContentView(R.layout.app_stats_activity);
        statsList = (ListView) findViewById(R.id.app_stats_list);
        chart = (AnnularView) findViewById(R.id.app_stats_chart);
        chart.setMaxNum(10);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!PermissionHelperActivity.hasUsageAccess(this)) {
            if (askedForAccess) {
                finish();
                return;
            }
            askedForAccess = true;
            startActivity(new Intent(this, PermissionHelperActivity.class));
            return;
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        UsageStatsManager manager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(
                midnight.getTimeInMillis(), System.currentTimeMillis());
        List<UsageStats> used = new ArrayList<>();
        for (UsageStats stat : stats.values()) {
            if (stat.getTotalTimeInForeground() > 0) {
                used.add(stat);
            }
        }
        used.sort((a, b) -> Long.compare(b.getTotalTimeInForeground(), a.getTotalTimeInForeground()));
        PackageManager packageManager = getPackageManager();
        List<String> rows = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<Float> minutesUsed = new ArrayList<>();
        Map<String, String> labels = new HashMap<>();
        for (UsageStats stat : used) {
            String label = stat.getPackageName();
            try {
                label = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(label, 0)).toString();
            } catch (PackageManager.NameNotFoundException ignored) {
                // an uninstalled app keeps its package name as its label
            }
            long minutes = stat.getTotalTimeInForeground() / 60000L;
            packages.add(stat.getPackageName());
            minutesUsed.add((float) minutes);
            labels.put(stat.getPackageName(), label);
            rows.add(getString(R.string.app_stats_row, label, minutes / 60, minutes % 60));
        }
        statsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        chart.setData(packages, minutesUsed, labels);
    }
}
