package com.lanneto.kidzone;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The kid zone's settings, shown inside KidzoneSettingActivity: how long the kid may play
 * (config_time, in milliseconds) and which apps the kid zone offers (key_applist_selected), both
 * in the "Kids_Zone" preferences.
 */
public class KidzoneConfigActivity extends Activity {
    /** The launcher's app chooser, started by name. */
    public static final String CHOOSER_ACTIVITY = "com.lanneto.launcher.ChoseAppsActivity";
    /** The play times offered, in minutes. */
    public static final int[] TIME_MINUTES = {10, 20, 30, 45, 60, 90, 120};
    public SharedPreferences prefs;
    public RadioGroup timeGroup;
    public TextView appsSummary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidzone_config);
        prefs = getSharedPreferences("Kids_Zone", 4);
        timeGroup = (RadioGroup) findViewById(R.id.kidzone_time_group);
        int configTime = prefs.getInt("config_time", 30 * 60000);
        for (int minutes : TIME_MINUTES) {
            RadioButton button = new RadioButton(this);
            // The minutes are the button's id, so the checked id gives the time.
            button.setId(minutes);
            button.setText(getResources().getQuantityString(R.plurals.kidzone_minutes, minutes, minutes));
            timeGroup.addView(button);
            if (minutes * 60000 == configTime) {
                timeGroup.check(minutes);
            }
        }
        timeGroup.setOnCheckedChangeListener((group, checkedId) ->
                prefs.edit().putInt("config_time", checkedId * 60000).commit());
        appsSummary = (TextView) findViewById(R.id.kidzone_apps_summary);
        findViewById(R.id.kidzone_apps_row).setOnClickListener(view -> chooseApps());
        updateAppsSummary();
    }

    /**
     * Opens the app chooser on the chosen apps; it answers with code 70, in onActivityResult.
     */
    public final void chooseApps() {
        Intent intent = new Intent().setClassName(this, CHOOSER_ACTIVITY);
        intent.putParcelableArrayListExtra("bound_selected_apps", getSelectedApps());
        intent.putExtra("bound_request_code", 70);
        intent.putExtra("bound_activity_title", getString(R.string.tab_app_list));
        startActivityForResult(intent, 70);
    }

    /**
     * The chosen apps, read back from the ";"-joined flattened component names.
     */
    public final ArrayList<ComponentName> getSelectedApps() {
        ArrayList<ComponentName> apps = new ArrayList<>();
        for (String flattened : prefs.getString("key_applist_selected", "").split(";")) {
            ComponentName componentName = ComponentName.unflattenFromString(flattened);
            if (componentName != null) {
                apps.add(componentName);
            }
        }
        return apps;
    }

    public final void updateAppsSummary() {
        int count = getSelectedApps().size();
        appsSummary.setText(getResources().getQuantityString(R.plurals.kidzone_apps_chosen, count, count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser returns the apps already joined as "a/a.Main;b/b.Main;".
        if (requestCode == 70 && resultCode == RESULT_OK && data != null) {
            prefs.edit().putString("key_applist_selected", data.getStringExtra("intent_key_apps")).commit();
            updateAppsSummary();
        }
    }
}
