/*
 * Shows the kid zone's allowed apps in a grid and handles taps on them. initView inflates the
 * layout and builds an AppGridAdapter over the items list. KidZoneActivity later clears and
 * refills that same list and notifies the adapter. A tap on an app launches it only while
 * KidZoneActivity.timerRunning is set. A tap one past the last app opens the launcher settings,
 * behind a password dialog when an unlock pattern is stored.
 */
package com.lanneto.kidzone;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.setting.SettingsActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.AppGridAdapter;
import unnamed.AppItem;
import unnamed.BackendContext;
import unnamed.BaseRenderer;
import unnamed.ObserverRegistry;
import unnamed.PasswordView;
import unnamed.PreferenceStore;

public class AppListView extends LinearLayout implements AdapterView.OnItemClickListener {
    public GridView gridView;
    public Context context;
    public AppGridAdapter adapter;
    /**
     * The adapter reads this same list object, so refill it in place; a new list assigned here
     * would not reach the adapter.
     */
    public ArrayList items;
    /**
     * Raw ';'-separated component string, filled by KidZoneActivity.onResume. It is null when
     * nothing is stored.
     */
    public String selectedPackages;
    public ArrayList selectedComponents;

    public AppListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public AppListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        PreferenceStore.init(context);
        PreferenceStore.load(this.context);
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.kidzone_app_list_view, this);
        this.gridView = (GridView) findViewById(R.id.grid_view);
        this.items = new ArrayList();
        Context viewContext = this.context;
        ArrayList appItems = this.items;
        AppGridAdapter gridAdapter = new AppGridAdapter();
        gridAdapter.context = viewContext;
        gridAdapter.items = appItems;
        gridAdapter.inflater = (LayoutInflater) viewContext.getSystemService("layout_inflater");
        this.adapter = gridAdapter;
        GridView gridView = this.gridView;
        // A layout without grid_view leaves the adapter unattached and taps unhandled.
        if (gridView != null) {
            gridView.setAdapter(gridAdapter);
            this.gridView.setOnItemClickListener(this);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The cell after the last app opens the settings
        if (position == this.items.size()) {
            // Mode 4 is MODE_MULTI_PROCESS. The pattern key defaults to an empty string when no
            // pattern has been set, which opens settings directly.
            String unlockPattern = LauncherApplication.getContext().getSharedPreferences(LauncherApplication.getContext().getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
            if (unlockPattern.isEmpty() || unlockPattern.equals("")) {
                SettingsActivity.startLauncherSetting(this.context, (Boolean) false);
                return;
            }
            BackendContext backendContext = new BackendContext(7, this);
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getContext(), BaseRenderer.getDialogTheme(getContext()));
            PasswordView passwordView = new PasswordView(getContext());
            alertDialogBuilder.setView(passwordView);
            AlertDialog dialog = alertDialogBuilder.create();
            passwordView.setPassListener(new ObserverRegistry(6, backendContext, dialog, false));
            dialog.show();
            return;
        } else if (KidZoneActivity.timerRunning) {
            // Must be set before startActivity, because KidZoneActivity.onPause checks it and
            // would otherwise move its own task back in front of the launched app.
            KidZoneActivity.gameLaunching = true;
            AppItem appItem = (AppItem) this.items.get(position);
            Context context = this.context;
            String packageName = appItem.packageName;
            // Both getClass calls throw a NullPointerException early if the context or the package
            // name is null.
            context.getClass();
            packageName.getClass();
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
                // NEW_TASK is needed because the view's context need not be an Activity, and it
                // gives the launched app its own task.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntentForPackage);
            }
            // Sent even when the package has no launch intent, with the tapped package name in
            // extra_game_package.
            this.context.sendBroadcast(new Intent("launcher.pie.launcher.kidszone.ACTION_GAME_BEGINE").putExtra("extra_game_package", appItem.packageName).setPackage("newer.galaxya.launcher"));
            return;
        } else {
            Toast.makeText(this.context, "Please start", Toast.LENGTH_SHORT).show();
        }
    }
}
