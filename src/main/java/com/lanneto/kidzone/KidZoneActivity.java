/*
 * Runs the kid zone screen: a grid of picked apps that open only while a countdown session runs,
 * with settings and exit guarded by a password dialog when an unlock pattern is stored. onResume
 * rebuilds AppListView's list from key_applist_selected and starts KidZoneService. Tapping the
 * cover starts the one-second ticks of postTimeUpdate, and the control button stops them.
 * timerRunning gates launches in AppListView. gameLaunching, raised just before a launch, keeps
 * onPause from pulling this task to the front until onResume lowers it. onDestroy resets all four
 * static booleans.
 */
package com.lanneto.kidzone;

import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanneto.kidzone.layout.KidTimerView;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.ToolBarActivity;

import java.util.Objects;

import java.lang.reflect.Field;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.AdSuccessHolder;
import unnamed.AnimationParams;
import unnamed.AppItem;
import unnamed.AudioPlugState;
import unnamed.BackPressHandler;
import unnamed.BaseRenderer;
import unnamed.ObserverRegistry;
import unnamed.PasswordView;
import unnamed.PreferenceStore;
import unnamed.TypedHolder;
import unnamed.UnlockCallback;
import unnamed.WaveReceiver;

public class KidZoneActivity extends ToolBarActivity implements View.OnClickListener {
    public LinearLayout timeController;
    public ImageView controlButton;
    public AppListView appList;
    public TextView backgroundView;
    public TextView backgroundImage;
    public KidTimerView timerView;
    public Handler handler;
    /**
     * Receives com.cool.kidszone.ACTION_TIMES_UP. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    public WaveReceiver timesUpReceiver;
    /**
     * Set by onNewIntent. While it is true, onStart no longer starts KidZoneService.
     */
    public boolean newIntentReceived;
    /**
     * Countdown value passed to KidTimerView.setTimes. postTimeUpdate lowers it by 1000 on each
     * tick.
     */
    public static int pendingTime;
    /**
     * When set, the next onResume shows pendingTime and clears this flag.
     */
    public static boolean timesPending;
    /**
     * True between tapping the cover and pressing the control button. AppListView refuses launches
     * while it is false.
     */
    public static boolean timerRunning;
    public static boolean gameLaunching;
    /**
     * While true, the cover and the control button ask for the password instead of acting, and
     * onResume leaves the cover and the time controller as they are.
     */
    public boolean locked = false;
    /**
     * When set, onResume keeps the current timer text instead of loading config_time.
     */
    public static boolean skipTimeLoad;
    public final BackPressHandler backPressedCallback = new BackPressHandler(0, this);

    /**
     * NEW_TASK is required when the caller is not an Activity, so it is always set.
     */
    public static void startKidZone(Context context) {
        Intent intent = new Intent(context, KidZoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Theme 0 makes the builder take the context's materialAlertDialogTheme; otherwise the
     * library's DayNight dialog style is forced. The callback and the dialog are handed to the
     * password view's pass listener, and the dialog is shown at once.
     */
    public final void showPasswordDialog(UnlockCallback callback) {
        int theme = BaseRenderer.isDefaultDialogTheme(this) ? 0 : R.style.Lib_M3_DayNight_Dialog;

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, theme);
        PasswordView passwordView = new PasswordView(this);

        dialogBuilder.setView(passwordView);
        AlertDialog dialog = dialogBuilder.create();

        passwordView.setPassListener(
                new ObserverRegistry(24, callback, dialog, false)
        );
        dialog.show();
    }

    public final void postTimeUpdate() {
        // Reposts itself every second, so the countdown keeps going until the handler's callbacks
        // are removed. pendingTime drops by 1000 on every tick; the view skips exactly 0.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 1000L);
                // For example, starting at 3000, successive ticks show 3000, 2000 and 1000, one
                // second apart.
                if (timerView != null && pendingTime != 0) {
                    timerView.setTimes(pendingTime);
                }
                // The decrement comes after the display, so the first tick shows the starting
                // value unchanged.
                pendingTime -= 1000;
            }
        });
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();
        getSupportActionBar();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // commit() writes synchronously, so the onResume that follows reads the new selection from
        // the same key.
        if (requestCode == 70 && resultCode == RESULT_OK) {
            // The extra is stored as is. onResume splits it on ';' into flattened component names.
            String selectedApps = intent.getStringExtra("intent_key_apps");
            getSharedPreferences("Kids_Zone", 4).edit().putString("key_applist_selected", selectedApps).commit();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        // Tapping the cover starts a session: it notifies the launcher with ACTION_TIME_BEGINE,
        // marks the timer running, starts the ticks, hides the cover and shows the control button.
        if (view.getId() == R.id.backgroud_image) {
            if (this.locked) {
                showPasswordDialog(new AdSuccessHolder(this));
                return;
            }
            LauncherApplication.getContext().sendBroadcast(new Intent("launcher.pie.launcher.kidszone.ACTION_TIME_BEGINE").setPackage("newer.galaxya.launcher"));
            KidZoneActivity.timerRunning = true;
            postTimeUpdate();
            this.locked = false;
            // Visibility 0 is VISIBLE. The cover's two views are always hidden together.
            if (this.backgroundView.getVisibility() == 0) {
                this.backgroundView.setVisibility(View.GONE);
                this.backgroundImage.setVisibility(View.GONE);
            }
            this.controlButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        setContentView(R.layout.kidzoom_main_activity);
        // The no-argument Handler binds to the creating thread's looper. Here it carries only the
        // timer ticks, which is why removeCallbacksAndMessages(null) can clear it entirely.
        this.handler = new Handler();
        this.controlButton = (ImageView) findViewById(R.id.controlButton);
        // The control button stops the timer and shows the cover again; while locked it asks for
        // the password first.
        this.controlButton.setOnClickListener(v -> {
            if (locked) {
                showPasswordDialog(new AdSuccessHolder(this));
                return;
            }
            handler.removeCallbacksAndMessages(null);
            timerRunning = false;
            if (backgroundView.getVisibility() == View.GONE) {
                backgroundView.setVisibility(View.VISIBLE);
                backgroundImage.setVisibility(View.VISIBLE);
            }
            controlButton.setVisibility(View.GONE);
        });
        this.timerView = (KidTimerView) findViewById(R.id.timer_text);

        PreferenceStore.init(LauncherApplication.getContext());

        IntentFilter intentFilter = new IntentFilter("com.cool.kidszone.ACTION_TIMES_UP");
        this.timesUpReceiver = new WaveReceiver(4, this);
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps cannot deliver the times-up
        // broadcast.
        ContextCompat.registerReceiver(this, this.timesUpReceiver, intentFilter, 4);
        this.appList = (AppListView) findViewById(R.id.applist);
        this.backgroundView = (TextView) findViewById(R.id.backgroud_view);
        this.backgroundImage = (TextView) findViewById(R.id.backgroud_image);
        this.backgroundImage.setOnClickListener(this);
        this.timeController = (LinearLayout) findViewById(R.id.time_controller);

        // Pretend there is no hardware menu key so the overflow menu is always shown
        try {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
            Field declaredField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (declaredField != null) {
                declaredField.setAccessible(true);
                declaredField.setBoolean(viewConfiguration, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Objects.toString(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.kidzone_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        WaveReceiver broadcastReceiver = this.timesUpReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        this.handler.removeCallbacksAndMessages(null);
        // These statics outlive the instance. Resetting them keeps the next session from
        // inheriting a running timer, a pending time or a launch in progress.
        gameLaunching = false;
        skipTimeLoad = false;
        timerRunning = false;
        timesPending = false;
        this.locked = false;
        super.onDestroy();
    }

    // Swallow the search key
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return keyCode == 84 || super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Replacing the stored intent keeps getIntent() current for later code.
        setIntent(intent);
        this.newIntentReceived = true;
        super.onNewIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Read on every selection, so a pattern set elsewhere applies without recreating the
        // activity.
        String unlockPattern = LauncherApplication.getContext().getSharedPreferences(LauncherApplication.getContext().getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.setting) {
            if (unlockPattern.isEmpty() || unlockPattern.equals("")) {
                SettingsActivity.startLauncherSetting(this, (Boolean) false);
            } else {
                showPasswordDialog(new AnimationParams(23, this));
            }
        } else {
            // Without a pattern, leaving stops KidZoneService and the ticks, tells the launcher
            // through ACTION_KIDZONE_FINISH, and finishes. With a pattern, the password dialog
            // comes first.
            if (itemId == R.id.unlock) {
                if (unlockPattern.isEmpty() || unlockPattern.equals("")) {
                    KidZoneService.running = false;
                    Intent intent = new Intent(this, KidZoneService.class);
                    intent.setPackage(getPackageName());
                    // stopService may throw. Failures are only logged, and the exit still goes
                    // ahead.
                    try {
                        stopService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.handler.removeCallbacksAndMessages(null);
                    sendBroadcast(new Intent("launcher.pie.launcher.ACTION_KIDZONE_FINISH").setPackage("newer.galaxya.launcher"));
                    finish();
                } else {
                    showPasswordDialog(new TypedHolder(6, this));
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Keep the kid zone in front unless one of the allowed apps is being launched
        if (!gameLaunching) {
            // "activity" is the ACTIVITY_SERVICE name. moveTaskToFront needs the REORDER_TASKS
            // permission.
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService("activity");
            if (activityManager != null) {
                activityManager.moveTaskToFront(getTaskId(), 0);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads the configured session length unless skipTimeLoad is set. The default comes from
        // AudioPlugState.toDuration(0, 30).
        if (!skipTimeLoad) {
            int configTime = getApplication().getSharedPreferences("Kids_Zone", 4).getInt("config_time", AudioPlugState.toDuration(0, 30));
            this.timerView.setTimes(configTime);
        }
        // With no apps selected there is nothing to start, so the time controller is hidden.
        if (getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", "").equals("")) {
            this.timeController.setVisibility(View.GONE);
        }
        // With apps selected and the screen not locked, the cover reappears only when no session
        // is running, and the time controller is shown.
        if (!getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", "").equals("") && !this.locked) {
            if (!timerRunning) {
                this.backgroundView.setVisibility(View.VISIBLE);
                this.backgroundImage.setVisibility(View.VISIBLE);
            }
            if (this.timeController.getVisibility() == View.GONE) {
                this.timeController.setVisibility(View.VISIBLE);
            }
        }
        // Rebuilds the grid from preferences on every resume. items is cleared in place so the
        // adapter sees the change, then one entry is added per stored component.
        AppListView appListView = this.appList;
        if (appListView != null) {
            ArrayList items = appListView.items;
            if (items == null) {
                appListView.items = new ArrayList();
            } else {
                items.clear();
            }
            appListView.selectedPackages = appListView.context.getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", null);
            ArrayList selectedComponents = appListView.selectedComponents;
            if (selectedComponents != null) {
                selectedComponents.clear();
            } else {
                appListView.selectedComponents = new ArrayList();
            }
            String selectedPackages = appListView.selectedPackages;
            if (selectedPackages != null) {
                // Entries are flattened ComponentNames joined by ';', and empty pieces are
                // skipped. For example, "a.b/a.b.Main;;c.d/c.d.Home" gives two components.
                String[] split = selectedPackages.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (!split[i].equals("")) {
                        ComponentName componentName = ComponentName.unflattenFromString(split[i]);
                        appListView.selectedComponents.add(componentName);
                        String packageName = componentName.getPackageName();
                        AppItem appItem = null;
                        try {
                            // Only the package is looked up, so the label and icon are the
                            // application's, not the named component's. A package that is no
                            // longer installed throws and is left out of the grid, while its
                            // component stays in selectedComponents.
                            PackageItemInfo applicationInfo = appListView.context.getPackageManager().getApplicationInfo(packageName, 0);
                            CharSequence loadLabel = applicationInfo.loadLabel(appListView.context.getPackageManager());
                            Drawable loadIcon = applicationInfo.loadIcon(appListView.context.getPackageManager());
                            String label = loadLabel.toString();
                            AppItem item = new AppItem();
                            item.label = label;
                            item.packageName = packageName;
                            item.icon = loadIcon;
                            item.selected = true;
                            appItem = item;
                        } catch (Exception ignored) {
                        }
                        if (appItem != null) {
                            appListView.items.add(appItem);
                        }
                    }
                }
            }
            // Notifying after the list is refilled redraws the grid once with its final contents.
            appListView.adapter.notifyDataSetChanged();
            int serviceValue = KidZoneService.remainingTime;
            Intent intent = new Intent(this, KidZoneService.class);
            // Each resume restarts the service with extra_reload_unlimit_apps set to true. running
            // is set before startService is called.
            intent.putExtra("extra_reload_unlimit_apps", true);
            intent.setPackage(getPackageName());
            try {
                KidZoneService.running = true;
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning from a launched app lands here. Clearing the flag lets onPause pull the task
        // to the front again.
        if (gameLaunching) {
            gameLaunching = false;
        }
        // Applied last, so a pending time overrides the config_time shown above.
        if (timesPending) {
            this.timerView.setTimes(pendingTime);
            timesPending = false;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Skipped once a new intent has arrived. Otherwise every start asks KidZoneService to run,
        // and any start failure is ignored.
        if (!this.newIntentReceived) {
            int serviceValue = KidZoneService.remainingTime;
            Intent intent = new Intent(this, KidZoneService.class);
            intent.setPackage(getPackageName());
            try {
                KidZoneService.running = true;
                startService(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void refreshThemeColor() {
        // Keeps mThemeColor at -1 instead of running the inherited refresh.
        this.mThemeColor = -1;
    }
}
