/*
 * Builds the launcher's main settings screen from the preference_headers XML and attaches an
 * action to each known preference key: a sub-screen or activity, a grid picker dialog, or a reset
 * of the home-app chooser. init() runs from onCreate and caches several preferences in fields.
 * onResume then rewrites their summaries from stored values, so changes made in other screens show
 * when the user returns. The default-launcher toggle shares two flags with onResume: a chooser
 * reset sets them, and the next resume re-reads the real home app, corrects the checkbox and may
 * offer one retry dialog. Pattern-protected security entries use request code 1102, which
 * onActivityResult turns into the security settings screen.
 */
package com.lanneto.launcher.setting.fragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentTransaction;
import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.InvariantDeviceProfile;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.assistant.AssistantInformationActivity;
import com.lanneto.launcher.assistant.AssistantSettingActivity;
import com.lanneto.launcher.benchmark.AutoBenchmarkRunner;
import com.lanneto.launcher.benchmark.BenchmarkStateStore;
import com.lanneto.launcher.benchmark.BenchmarkTestPreference;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.dialog.TryAgainSetDefaultDesktopDialog;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;
import com.lanneto.launcher.iconshape.IconShapeSettingActivity;
import com.lanneto.launcher.locker.ChooseLockPattern;
import com.lanneto.launcher.locker.UnlockPatternActivity;
import com.lanneto.launcher.setting.ActivityReport;
import com.lanneto.launcher.setting.SettingsActivity;
import com.lanneto.launcher.setting.pref.CheckBoxPreference2;
import com.welrovan.live2dndk.setting.AssistantItem;
import com.welrovan.live2dndk.setting.AssistantItemHelper;
import com.welrovan.live2dndk.setting.AssistantSetting;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.midelor.launcherguide.BringToFrontActivity;
import com.midelor.launcherguide.HomeReset;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;

import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import androidx.appcompat.app.AlertDialog;
import unnamed.LauncherLog;
import androidx.preference.Preference.OnPreferenceChangeListener;
import unnamed.PreferenceStore;
import unnamed.RandomFloats;
import unnamed.TaggedWrapper;
import kotlin.Unit;

@Keep
public class LauncherSettingFragment extends BasePreferenceFragment {

    private static final String ICON_BADGING_PREFERENCE_KEY = "pref_icon_badging";
    /**
     * Selector value 101 accepted by setPattern. It is not passed on as an activity request code;
     * 1102 is.
     */
    public static final int SHOW_NOTIFY_SECURITY_AND_PRIVACY = 100 + 1;
    private static final String NOTIFICATION_ENABLED_LISTENERS = "enabled_notification_listeners";
    public static final String NOTIFICATION_BADGING = "notification_badging";
    private CheckBoxPreference2 pref_desktop_sidebar;
    /**
     * Cached by init so onResume and the grid dialog can rewrite summaries without looking them up
     * again. Each stays null when its key is absent from the loaded XML, so readers check for null
     * first.
     */
    private Preference pref_desktop_grid_layout;
    private Preference pref_icon_pack;
    private Preference desktop_icon_preference;
    private Preference pre_icon_shape;
    private Preference pref_assistant_settings;
    private Preference pref_assistant_information;
    private TwoStatePreference pref_set_default_launcher;
    private IconBadgingObserver mIconBadgingObserver;
    /**
     * Starts true so the first onResume fills in the default-launcher summary. It is set again
     * after any chooser reset and cleared by setDefaultLauncherSummary.
     */
    private boolean isUpdataDefaultLauncherSummarry = true;
    /**
     * Set when the user has just been sent to the home-app chooser. onResume consumes it to decide
     * whether to offer the retry dialog.
     */
    private boolean isClickSetDefaultDesktopButton = false;
    /**
     * Retry dialogs left for this fragment instance. Starting at 1, onResume shows at most one.
     */
    private int showTryAgainNumbers = 1;
    /**
     * Handle on the <package>_preferences file, read by onCreate for the open counter.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public String getTitle() {
        return getResources().getString(R.string.launcher_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_headers);
        Context activity = getActivity();
        try {
            activity.getPackageManager().getPackageInfo("launcher.prime.test", PackageManager.GET_ACTIVITIES);
        } catch (Exception l) {
        }
        init();
        sharedPreferences = (getActivity().getSharedPreferences(getActivity().getPackageName() + "_preferences", Context.MODE_PRIVATE));
        // Open counter for the rating notice. Count defaults to 9, so the first open reads 9 and
        // stores 10. The second open reads 10 and, unless key_already_rate is set, shows the
        // notice, restarts from 0 and stores 1. After that the notice returns every tenth open.
        // Once rating is done the counter only grows.
        int i = sharedPreferences.getInt("count", 9);
        Context context = getContext();
        if (!context.getSharedPreferences(PreferenceStore.getPrefsName(context), Context.MODE_PRIVATE).getBoolean("key_already_rate", false) && i >= 10) {
            AboutPreFragment.showNoticesPrefDialog(getActivity());
            i = 0;

        }

        // Written through PreferenceStore into the same named file and count key that were read
        // above.
        PreferenceStore.getInstance(getContext()).putInt(i + 1, getActivity().getPackageName() + "_preferences", "count");
    }


    /**
     * Looks up each preference by key and attaches its handler. A key missing from the loaded XML
     * is skipped.
     */
    private void init() {

        FragmentActivity activity = getActivity();

        // The cast means the XML entry for this key must be a two-state preference such as a
        // switch or checkbox.
        pref_set_default_launcher = (TwoStatePreference) findPreference("pref_set_default_launcher");
        if (pref_set_default_launcher != null) {

            // The listener runs before the new value is stored, so isChecked() still reports the
            // old state and the chooser reset fires only on a real change. Only turning the toggle
            // on arms the retry dialog. Returning true lets the toggle flip at once; the next
            // onResume corrects it from the actual home app.
            pref_set_default_launcher.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    LauncherSettingFragment.this.isUpdataDefaultLauncherSummarry = true;
                    if (((boolean) newValue)) {
                        if (!getDefaultLauncherPreference(LauncherSettingFragment.this).isChecked()) {
                            HomeReset.reset(getActivity());
                            isUpdataDefaultLauncherSummarry = true;
                            isClickSetDefaultDesktopButton = true;
                        }
                    } else {
                        if (getDefaultLauncherPreference(LauncherSettingFragment.this).isChecked()) {
                            HomeReset.reset(getActivity());
                        }
                    }
                    return true;
                }
            });
        }
        // On a six-inch phone with no grid saved yet, the desktop_grid_5_4 string is stored as the
        // grid before the summary is built.
        if (TextUtils.isEmpty(LauncherPrefsHelper.getStringCustomDefault(getActivity(), "ui_desktop_grid_layout", null)) && Utilities.isSixInChPhone(getActivity())) {
            LauncherPrefsHelper.putString(getActivity(), "ui_desktop_grid_layout", getResources().getString(R.string.desktop_grid_5_4));
        }
        pref_desktop_grid_layout = findPreference("ui_desktop_grid_layout");
        if (pref_desktop_grid_layout != null) {
            // Returning false lets the default preference click handling run after the dialog
            // opens.
            pref_desktop_grid_layout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showDesktopGridDialog(getContext());
                    return false;
                }
            });
            // The first summary comes from the live row and column counts of the shared device
            // profile, not from the stored grid string.
            InvariantDeviceProfile invariantDeviceProfile = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile();
            updateDesktopGridSummary(invariantDeviceProfile.numRows, invariantDeviceProfile.numColumns);
        }

        pref_icon_pack = findPreference("pref_icon_packs");
        if (pref_icon_pack != null) {
            pref_icon_pack.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    KKStoreTabHostActivity.startStore(getActivity(), 1, "MINE");
                    return true;
                }
            });
        }
        desktop_icon_preference = findPreference("desktop_icon_preference");
        pre_icon_shape = findPreference("pref_icon_shape");
        if (pre_icon_shape != null) {
            pre_icon_shape.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Context context = getActivity();
                    Intent intent = new Intent(context, IconShapeSettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return false;
                }
            });
        }

        Preference hideApp = findPreference("pref_hide_app");
        if (hideApp != null) {
            hideApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // With a saved unlock pattern the user must pass UnlockPatternActivity first,
                    // with request 1101. Otherwise the hidden-app list opens directly.
                    if (!TextUtils.isEmpty(LauncherPrefs.getCommonChangeUnlockPattern(getActivity()))) {
                        UnlockPatternActivity.startUnlockActivity(getActivity(), 1101);
                    } else {
                        HideAppsShowActivity.startActivity(getActivity());
                    }
                    return false;
                }
            });
        }

        pref_assistant_information = findPreference("pref_assistant_information");
        if (pref_assistant_information != null) {
            pref_assistant_information.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Context context = getContext();
                    context.startActivity(new Intent(context, AssistantInformationActivity.class));
                    return false;
                }
            });
        }

        pref_assistant_settings = findPreference("pref_assistant_settings");
        if (pref_assistant_settings != null) {
            // Uses launchAssistantSettings, which returns true so the click counts as handled.
            pref_assistant_settings.setOnPreferenceClickListener(this::launchAssistantSettings);
        }

        getActivity().getContentResolver();
        Preference rate = findPreference("pref_rate");
        if (rate != null) {
            rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AboutPreFragment.rate(getActivity());
                    return false;
                }
            });
        }

        Preference counter = findPreference("counter");
        if (counter != null) {
            counter.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Context context = getActivity();
                    context.startActivity(new Intent(context, NotificationBadgeActivity.class));
                    return false;
                }
            });
            // For a SettingsActivity whose isCharge() is false, the counter entry is handed to
            // replacePrimePreference after its listener is set.
            if (activity instanceof SettingsActivity) {
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                boolean isCharge = settingsActivity.isCharge();
                if (!isCharge) {
                    SettingsActivity.replacePrimePreference(settingsActivity, counter);
                }
            }
        }

        // The same rule applies to the gesture entry, checked independently of whether counter
        // exists.
        if (activity instanceof SettingsActivity) {
            SettingsActivity settingsActivity = (SettingsActivity) activity;
            boolean charge = settingsActivity.isCharge();
            if (!charge) {
                Preference gesture = findPreference("gesture");
                if (gesture != null) {
                    SettingsActivity.replacePrimePreference(settingsActivity, gesture);
                }
            }
        }

        Preference play = findPreference("side_bar");
        if (play != null) {
            // This listener does no work and returns false, so the click goes to the default
            // handling for that preference.
            play.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    return false;
                }
            });
        }
        Preference pref_common_security_and_privacy = findPreference("pref_common_security_and_privacy");
        if (pref_common_security_and_privacy != null) {
            pref_common_security_and_privacy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Both paths end in request 1102. With a saved pattern the user unlocks it;
                    // otherwise setPattern asks for a new one. onActivityResult then opens the
                    // security screen on RESULT_OK.
                    String commonChangeUnlockPattern = LauncherPrefs.getCommonChangeUnlockPattern(mContext);
                    if (commonChangeUnlockPattern != null && !commonChangeUnlockPattern.isEmpty()) {
                        UnlockPatternActivity.startUnlockActivity(getActivity(), 1102);
                    } else {
                            setPattern(getActivity(), SHOW_NOTIFY_SECURITY_AND_PRIVACY);
                    }
                    return false;
                }
            });
        }
        Preference setting_search = findPreference("setting_search");
        if (setting_search != null) {
            setting_search.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Swaps this screen for SearchFragment inside fragment_container. Adding the
                    // transaction to the back stack lets Back return here.
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragment_container, new SearchFragment(), null);
                    transaction.addToBackStack(null);
                    transaction.commit();

                    return false;
                }
            });
        }
        Preference pref_ai_report = findPreference("pref_ai_report");
        if (pref_ai_report != null) {
            pref_ai_report.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Any exception from starting ActivityReport is caught and ignored.
                    Intent intent = new Intent(getContext(), ActivityReport.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception ignored) {

                    }
                    return false;
                }
            });
        }
    }

    /**
     * Opens AssistantSettingActivity. Returning true tells the preference framework the click is
     * handled.
     */
    private boolean launchAssistantSettings(Preference preference) {
        Context context = getContext();
        context.startActivity(new Intent(context, AssistantSettingActivity.class));
        return true;
    }

    /**
     * Starts a benchmark run through AutoBenchmarkRunner and reports the click as handled.
     */
    private boolean startBenchmarkOnClick(Preference preference) {
        AutoBenchmarkRunner.startBenchmark(getActivity());
        return true;
    }

    /**
     * Adds the benchmark entry only while a preference screen exists. It returns Unit.INSTANCE so
     * it can stand where a Kotlin function returning Unit is expected.
     */
    private Unit addBenchmarkPreference(BenchmarkTestPreference benchmarkTestPreference) {
        if (getPreferenceScreen() != null) {
            PreferenceScreen preferenceScreen = this.getPreferenceScreen();
            preferenceScreen.addPreference(benchmarkTestPreference);


        }
        return Unit.INSTANCE;
    }

    /**
     * Time stamp in milliseconds read by onResume. The value 0 keeps its bring-to-front block from
     * running.
     */
    long current;

    @Override
    public void onResume() {
        super.onResume();
        // The summary is refreshed whenever a flag asks for it, and on every resume while this app
        // is the default home.
        if (isUpdataDefaultLauncherSummarry || SettingsActivity.isDefaultLauncher(getContext())) {
            setDefaultLauncherSummary();
        }
        // The retry dialog needs three things: budget left, a chooser reset just triggered, and
        // this app still not the default home. Example: the user turns the toggle on, picks
        // another home app and returns. The dialog shows once and the budget drops to 0, so later
        // returns skip it.
        if (showTryAgainNumbers != 0 && isClickSetDefaultDesktopButton && !SettingsActivity.isDefaultLauncher(getContext())) {
            showTryAgainSetDefaultDesktopDialog(getContext());
            isClickSetDefaultDesktopButton = false;

            showTryAgainNumbers--;
        }

        // Summaries are rebuilt on each resume so edits made in sub-screens appear here.
        updateSummary();
        // BringToFrontActivity starts only when current holds a time stamp more than one second
        // old and the benchmark state does not report testing. A failing state load counts as not
        // testing, and current is restamped after the launch attempt.
        if (current > 0 && System.currentTimeMillis() - current > 1000L) {
            FragmentActivity context = getActivity();
            boolean testing;
            try {
                testing = BenchmarkStateStore.INSTANCE.loadState(context).isTesting();
            } catch (Exception exception3) {
                testing = false;
            }
            if (!testing) {
                Intent intent = new Intent(this.getActivity(), BringToFrontActivity.class);
                LauncherLog.instance.warn("测试");
                TaggedWrapper.logError();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                }
                current = System.currentTimeMillis();
            }

        }
    }

    /**
     * Static accessor for the cached toggle, used by its change listener in init.
     */
    public static TwoStatePreference getDefaultLauncherPreference(LauncherSettingFragment launcherSettingFragment) {
        return launcherSettingFragment.pref_set_default_launcher;
    }


    /**
     * Static wrapper around the private launchAssistantSettings, with the same true result.
     */
    public static boolean openAssistantSettings(LauncherSettingFragment launcherSettingFragment, Preference preference) {
        return launcherSettingFragment.launchAssistantSettings(preference);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the badging observer when one is held, then drops the reference so a second
        // call does nothing.
        if (mIconBadgingObserver != null) {
            getActivity().getContentResolver().
                    unregisterContentObserver(mIconBadgingObserver);
            mIconBadgingObserver = null;
        }
    }

    public static class IconBadgingObserver extends ContentObserver {
        protected IconBadgingObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            Settings.Secure.getInt(null, NOTIFICATION_BADGING, 1);
            throw null;
        }
    }

    /**
     * Shows row and column pickers over grid_select_layout. OK stores the grid, shrinks icons and
     * labels to fit, and updates the summary. Dismissing without OK changes nothing.
     */
    public void showDesktopGridDialog(Context context) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, BaseRenderer.getDialogTheme(context));
        builder.setView(R.layout.grid_select_layout);
        // Rounds the dialog corners with theme_card_round_corner when the builder has a
        // background.
        MaterialShapeDrawable cornerRadiusHolder = (MaterialShapeDrawable) builder.getBackground();
        if (cornerRadiusHolder != null) {
            cornerRadiusHolder.setCornerSize(context.getResources().getDimension(R.dimen.theme_card_round_corner));
        }
        builder.setTitle(R.string.desktop_grid_title);
        InvariantDeviceProfile invariantDeviceProfile = LauncherAppState.getInstance(context).getInvariantDeviceProfile();
        // The current counts are captured now so the pickers can start on them after show().
        int numRows = invariantDeviceProfile.numRows;
        int numColumns = invariantDeviceProfile.numColumns;
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Dialog dialog = (Dialog) dialogInterface;
                NumberPicker rowPicker = (NumberPicker) dialog.findViewById(R.id.grid_row);
                // A missing picker falls back to 4 rows or 4 columns.
                int rows = rowPicker != null ? rowPicker.getValue() : 4;
                NumberPicker colPicker = (NumberPicker) dialog.findViewById(R.id.grid_col);
                int cols = colPicker != null ? colPicker.getValue() : 4;
                // Stored as the desktop_grid_default string filled with rows, then cols.
                String gridLayout = getResources().getString(R.string.desktop_grid_default, rows, cols);
                LauncherPrefsHelper.putString(getActivity(), "ui_desktop_grid_layout", gridLayout);
                // The device profile is taken before numRows and numColumns change on the shared
                // profile. Only its pixel sizes and padding are used below.
                InvariantDeviceProfile profile = LauncherAppState.getInstance(mContext).getInvariantDeviceProfile();
                DeviceProfile deviceProfile = profile.getDeviceProfile(mContext);
                profile.numRows = rows;
                profile.numColumns = cols;
                Rect padding = deviceProfile.getTotalWorkspacePadding();
                // Padding is summed per axis: x is left plus right, and y is top plus bottom.
                Point totalWorkspacePadding = new Point(padding.left + padding.right, padding.top + padding.bottom);
                // Shrink the icon scale in steps until an icon fits into a cell in both directions
                int cellWidth = (deviceProfile.widthPx - totalWorkspacePadding.x) / cols;
                // Each step lowers the scale by 0.05 until the icon, enlarged by 1/0.95 as a
                // margin, fits the cell. Example: iconSizePx 190 gives 200 at scale 1.0. With
                // cellWidth 175, the sizes 200, 190 and 180 are too big, and 170 at about 0.85
                // fits, so widthScale ends near 0.85.
                float widthScale;
                for (widthScale = 1.0f; cellWidth < deviceProfile.iconSizePx / 0.95f * widthScale; widthScale -= 0.05f) {
                }
                // The same search runs on the vertical axis, using the cell height.
                int cellHeight = (deviceProfile.heightPx - totalWorkspacePadding.y) / rows;
                float heightScale;
                for (heightScale = 1.0f; cellHeight < deviceProfile.iconSizePx / 0.95f * heightScale; heightScale -= 0.05f) {
                }
                // Denser grids get smaller labels
                float textSize = 1.0f;
                // The larger of rows and cols picks the label size. Up to 7 keeps 1.0; 8 gives
                // 0.95, 9 gives 0.85, 10 gives 0.8, 11 gives 0.75 and 12 gives 0.7. Example: 9
                // rows by 5 columns gives max 9, so 0.85.
                int max = Math.max(rows, cols);
                if (max == 8) {
                    textSize = 0.95f;
                } else if (max == 9) {
                    textSize = 0.85f;
                } else if (max == 10) {
                    textSize = 0.8f;
                } else if (max == 11) {
                    textSize = 0.75f;
                } else if (max == 12) {
                    textSize = 0.7f;
                }
                LauncherPrefsHelper.putFloat(mContext, "ui_desktop_text_size", textSize);
                // The smaller scale is kept so the icon fits both the cell width and the cell
                // height.
                LauncherPrefsHelper.putFloat(mContext, "ui_desktop_icon_scale", Math.min(widthScale, heightScale));
                updateDesktopGridSummary(rows, cols);
            }
        });
        // Pickers are set up after show() because the dialog's views can be found only once its
        // layout is inflated. Each axis ranges from 3 to 10 and starts at the captured count.
        AlertDialog dialogView = builder.show();
        NumberPicker rowPicker = (NumberPicker) dialogView.findViewById(R.id.grid_row);
        if (rowPicker != null) {
            rowPicker.setMaxValue(10);
            rowPicker.setMinValue(3);
            rowPicker.setValue(numRows);
        }
        NumberPicker colPicker = (NumberPicker) dialogView.findViewById(R.id.grid_col);
        if (colPicker != null) {
            colPicker.setMaxValue(10);
            colPicker.setMinValue(3);
            colPicker.setValue(numColumns);
        }
    }

    /**
     * Finds which app answers the HOME intent and shows its name in the summary. The toggle is
     * checked only when that name equals this app's app_name. The stale flag is cleared at the
     * end.
     */
    private void setDefaultLauncherSummary() {
        if (pref_set_default_launcher == null) {
            return;
        }
        String defaultLauncher;
        final Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        {
            // When no default home is chosen, resolveActivity with flag 0 returns the system
            // resolver, whose package is android, so that case gets the no-default text.
            final ResolveInfo res = this.mContext.getPackageManager().resolveActivity(selector, 0);
            String currentLauncher = null;
            if (res.activityInfo != null) {
                if (res.activityInfo.packageName.equals("android")) {
                    currentLauncher = this.getString(R.string.more_no_default_selected);
                } else if (TextUtils.equals("newer.galaxya.launcher", res.activityInfo.packageName)) {
                    currentLauncher = getResources().getString(R.string.app_name);
                } else {
                    ActivityInfo activityInfo = res.activityInfo;
                    ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                    String appPackageName = applicationInfo.packageName;
                    String appClassName = applicationInfo.className;
                    String activityPackageName = activityInfo.packageName;
                    String activityName = activityInfo.name;
                    // Look the current home app up among the launchable activities to get its label
                    if (appPackageName != null && appClassName != null && activityPackageName != null && activityName != null) {
                        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
                        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        PackageManager packageManager = null;
                        List<ResolveInfo> launchables;
                        try {
                            packageManager = mContext.getPackageManager();
                            launchables = packageManager.queryIntentActivities(launcherIntent, 0);
                        } catch (Exception e) {
                            launchables = null;
                        }
                        if (packageManager != null && launchables != null) {
                            for (int index = 0; index < launchables.size(); index++) {
                                ResolveInfo launchable = launchables.get(index);
                                if (launchable != null
                                        && (appClassName.equals(launchable.activityInfo.applicationInfo.className)
                                        && appPackageName.equals(launchable.activityInfo.applicationInfo.packageName)
                                        || activityName.equals(launchable.activityInfo.name)
                                        && activityPackageName.equals(launchable.activityInfo.packageName))) {
                                    currentLauncher = launchable.activityInfo.loadLabel(packageManager).toString();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            String appName = getResources().getString(R.string.app_name);

            // Example: another launcher's label, or null, differs from app_name. The toggle is
            // then cleared and the summary becomes set_as_default_launcher filled with app_name.
            if (TextUtils.equals(appName, currentLauncher)) {
                Utilities.setCheckBoxPreferenceCheck(pref_set_default_launcher, true);//默认桌面
                defaultLauncher = appName;
            } else {
                Utilities.setCheckBoxPreferenceCheck(pref_set_default_launcher, false);
                defaultLauncher = getResources().getString(R.string.set_as_default_launcher, appName);
            }
        }
        pref_set_default_launcher.setSummary(defaultLauncher);
        isUpdataDefaultLauncherSummarry = false;
    }

    /**
     * Every brand branch does the same work: reset the home chooser and set both flags. The next
     * onResume then refreshes the summary and may offer the retry dialog.
     */
    public void showNoticeDefaultLauncherOnDialog(Context context) {

        if (Build.BRAND.equals("Xiaomi")) {
            HomeReset.reset(getActivity());
            isUpdataDefaultLauncherSummarry = true;
            isClickSetDefaultDesktopButton = true;
        } else if (Build.BRAND.equals("Meizu")) {
            HomeReset.reset(getActivity());
            isUpdataDefaultLauncherSummarry = true;
            isClickSetDefaultDesktopButton = true;

        } else if (Build.BRAND.equals("HONOR")) {
            HomeReset.reset(getActivity());
            isUpdataDefaultLauncherSummarry = true;
            isClickSetDefaultDesktopButton = true;
        } else if (Build.BRAND.toLowerCase().startsWith("google")) {
            HomeReset.reset(getActivity());
            isUpdataDefaultLauncherSummarry = true;
            isClickSetDefaultDesktopButton = true;
        } else {
            HomeReset.reset(getActivity());
            isUpdataDefaultLauncherSummarry = true;
            isClickSetDefaultDesktopButton = true;
        }

    }

    /**
     * The dialog's button dismisses it, resets the home chooser with the given context and sets
     * both flags again, so the following resume re-reads the home app. The retry budget is already
     * 0 by then, so this instance shows no second dialog.
     */
    public void showTryAgainSetDefaultDesktopDialog(Context context) {
        TryAgainSetDefaultDesktopDialog dialog = new TryAgainSetDefaultDesktopDialog(context);
        dialog.setOnButtonClickListener(new TryAgainSetDefaultDesktopDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                dialog.dismiss();
                HomeReset.reset(context);
                isClickSetDefaultDesktopButton = true;
                isUpdataDefaultLauncherSummarry = true;
            }
        });
        dialog.show();
    }

    /**
     * Static setter that makes the next onResume refresh the default-launcher summary.
     */
    public static void markDefaultLauncherSummaryStale(LauncherSettingFragment launcherSettingFragment) {
        launcherSettingFragment.isUpdataDefaultLauncherSummarry = true;
    }

    /**
     * Static setter that arms the retry check in the next onResume. The dialog still needs budget
     * left and this app not being the default home.
     */
    public static void markClickedSetDefaultDesktopButton(LauncherSettingFragment launcherSettingFragment) {
        launcherSettingFragment.isClickSetDefaultDesktopButton = true;
    }

    /**
     * Fills drawer_grid_default with rows, then cols. Does nothing while the grid preference is
     * absent.
     */
    public void updateDesktopGridSummary(int rows, int cols) {
        Preference preference = pref_desktop_grid_layout;
        if (preference != null) {
            preference.setSummary(String.format(getResources().getString(R.string.drawer_grid_default), rows, cols));
        }
    }

    private void updateSummary() {
        if (desktop_icon_preference != null) {
            // The stored icon scale becomes a whole percent, truncated by the int cast. For
            // example, 0.85 gives 85, and the text built from 85 and % fills
            // icon_preference_summary.
            float scale = LauncherPrefsHelper.getFloatCustomDefault(mContext, "ui_desktop_icon_scale");
            int intScale = (int) (100 * scale);
            String intScaleString = RandomFloats.appendWithSuffix(new StringBuilder(), intScale, "%");
            desktop_icon_preference.setSummary(getResources().getString(R.string.icon_preference_summary, intScaleString));
        }
        if (pref_icon_pack != null) {
            Context context = getContext();
            String currentThemeName = "com.oro.launcher.o";
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // getString throws ClassCastException when the key holds a non-string value. In that
            // case commit() removes the key at once, and currentThemeName keeps the fixed default
            // set above.
            try {
                currentThemeName = defaultSharedPreferences.getString("pref_theme_app_name", "com.oro.launcher.o");
            } catch (ClassCastException e) {
                // A value of another type under this key is dropped
                defaultSharedPreferences.edit().remove("pref_theme_app_name").commit();
            }

            // An empty stored name falls back to the theme file name, then to the theme package
            // name.
            if (TextUtils.isEmpty(currentThemeName)) {
                currentThemeName = ThemeHelper.getThemeFileName(getContext());
            }
            if (TextUtils.isEmpty(currentThemeName)) {
                currentThemeName = ThemeHelper.getThemePackageName(getContext());
            }
            pref_icon_pack.setSummary(currentThemeName);

        }
        if (pre_icon_shape != null) {
            String summary = getIconShapeSummary();
            pre_icon_shape.setSummary(summary);
        }
        if (pref_assistant_settings != null) {
            boolean prefEnableAssistant = AssistantSetting.getPrefEnableAssistant(getContext());
            // Shows On or Off inside assistant_setting_summary, depending on whether the assistant
            // is enabled.
            pref_assistant_settings.setSummary(getResources().getString(R.string.assistant_setting_summary, prefEnableAssistant ? "On" : "Off"));
        }
        if (pref_assistant_information != null) {

            // The current assistant is looked up by its stored id. An item from assets is swapped
            // for the local item with the same name before getName2 supplies the summary. If no
            // item is found, the old summary stays.
            AssistantItem assistantItem = AssistantItemHelper.getAssistantItem(AssistantSetting.getPrefAssistantCurrent(getContext()));
            if (assistantItem != null) {
                assistantItem = assistantItem.isAssetsResources() ? AssistantItemHelper.getLocalAssistantItemByName(getContext(), assistantItem.getName()) : assistantItem;

                pref_assistant_information.setSummary(assistantItem.getName2());
            }

        }
    }

    /**
     * Maps the internal_icon_shape value to a display string while icon shapes are in use. Both
     * square and round_square show icon_shape_square. An unknown value, or shapes turned off,
     * gives icon_shape_default.
     */
    private String getIconShapeSummary() {
        Context context = getContext();
        PreferenceStore preferenceStore = PreferenceStore.getInstance(LauncherApplication.getContext());
        int iconShapeResId;
        if (LauncherPrefs.isUseIconShape(LauncherApplication.getContext())) {
            String iconShape = preferenceStore.getString(R.string.icon_default_internal_shape, PreferenceStore.getDefaultValue(LauncherApplication.getContext()), "internal_icon_shape");
            switch (iconShape) {
                case "amber":
                    iconShapeResId=R.string.icon_shape_amber; break;
                case "circle":
                    iconShapeResId=R.string.icon_shape_circle; break;
                case "square":
                    iconShapeResId = R.string.icon_shape_square;break;
                case "round_square":
                    iconShapeResId = R.string.icon_shape_square;break;
                case "squircle":
                    iconShapeResId=R.string.icon_shape_squircle;
                    break;
                case "round_rectangle":
                    iconShapeResId=R.string.icon_shape_round_rectangle; break;
                case "round_pentagon":
                    iconShapeResId=R.string.icon_shape_round_pentagon; break;
                case "teardrop":
                    iconShapeResId=R.string.icon_shape_teardrop; break;
                case "heart":
                    iconShapeResId=R.string.icon_shape_heart; break;
                case "star":
                    iconShapeResId=R.string.icon_shape_star; break;
                case "hexagon":
                    iconShapeResId=R.string.icon_shape_hexagon; break;
                case "octagon":
                    iconShapeResId=R.string.icon_shape_octagon; break;
                case "hive":
                    iconShapeResId=R.string.icon_shape_hive; break;
                case "lemon":
                    iconShapeResId=R.string.icon_shape_lemon; break;
                case "stamp":
                    iconShapeResId=R.string.icon_shape_stamp; break;
                case "shape1":
                    iconShapeResId=R.string.icon_shape_1; break;
                case "shape2":
                    iconShapeResId=R.string.icon_shape_2; break;
                case "shape3":
                    iconShapeResId=R.string.icon_shape_3; break;
                case "shape4":
                    iconShapeResId=R.string.icon_shape_4; break;
                case "shape5":
                    iconShapeResId=R.string.icon_shape_5; break;
                case "shape6":
                    iconShapeResId=R.string.icon_shape_6; break;
                case "shape7":
                    iconShapeResId=R.string.icon_shape_7; break;
                case "shape8":
                    iconShapeResId=R.string.icon_shape_8; break;
                case "shape9":
                    iconShapeResId=R.string.icon_shape_9; break;
                case "shape10":
                    iconShapeResId=R.string.icon_shape_10; break;
                case "shape11":
                    iconShapeResId=R.string.icon_shape_11; break;
                case "shape12":
                    iconShapeResId=R.string.icon_shape_12; break;
                case "shape13":
                    iconShapeResId=R.string.icon_shape_13; break;
                case "shape14":
                    iconShapeResId=R.string.icon_shape_14; break;
                case "shape15":
                    iconShapeResId=R.string.icon_shape_15; break;
                default:
                    iconShapeResId = R.string.icon_shape_default;
            }
        } else {
            iconShapeResId = R.string.icon_shape_default;
        }
        return context.getResources().getString(iconShapeResId);
    }

    /**
     * Only SHOW_NOTIFY_SECURITY_AND_PRIVACY starts ChooseLockPattern, with request 1102 and false
     * as its last argument. Any other value does nothing.
     */
    public static void setPattern(Context context, int request) {
        if (request == SHOW_NOTIFY_SECURITY_AND_PRIVACY) {
            ChooseLockPattern.startChooseLockActivity(context, 1102, false);
            return;
        }
    }


    /**
     * Only RESULT_OK for request 1102, the code both pattern paths in init use, opens the security
     * and privacy screen. Request 1101 and other codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1102:
                    CommonSecurityAndPrivacyPreferences.startPrefActivity(getActivity());
                    break;
            }
        }
    }

}
