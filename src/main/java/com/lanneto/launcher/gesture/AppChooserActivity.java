/*
 * Lets the user choose what a launcher gesture does, from three tabs: built-in launcher actions,
 * installed apps, and apps that can create shortcuts. onCreate reads the gesture's preference key
 * and a fling flag from the launching intent, builds one ActivityListAdapter per tab, and wires a
 * click handler for each list. An action or app choice is written to PreferenceStore inside the
 * click handler. A shortcut choice first starts the chosen creator activity and is stored when its
 * result comes back in onActivityResult. Each of these paths ends in end(), which updates the
 * static gesture flags in Workspace and finishes the activity.
 */
package com.lanneto.launcher.gesture;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.allapps.AppInfoComparator;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.theme.ThemeColor;
import com.lanneto.launcher.setting.ToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class AppChooserActivity extends ToolBarActivity  {
    public static final int NONE = 0;

    /**
     * Request code for the shortcut creator; onActivityResult acts only on results that carry this
     * code and RESULT_OK.
     */
    private static final int REQUEST_PICK_SHORTCUT = 1;

    /**
     * Base key of the gesture being edited. The action code is stored under it, an app target
     * under the key plus "_string", and a shortcut under the key plus "_shortcut_intent"; end()
     * also matches it against the known gesture keys.
     */
    private String mPreferenceKey;

    private ActivityListAdapter mAppsAdapter;
    private ActivityListAdapter mShortcutsAdapter;
    private ActivityListAdapter mLOShortcutsAdapter;
    /**
     * Read from the "fling_gesture" extra, defaulting to 0; every preference write in this class
     * runs only when it is 0, so any other value lets the user pick and close without anything
     * being saved.
     */
    private int mFlingGesture;

    private ListView mAppsList;
    private ListView mShortcutsList;
    private ListView mLOShortcutsList;
    /**
     * Set first in onCreate because the adapters reach the context through activity.mContext while
     * they are being built.
     */
    private AppChooserActivity mContext;

    @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            mContext = this;
            Intent launchIntent = (Intent)mContext.getIntent();
            mFlingGesture = launchIntent.getIntExtra("fling_gesture", 0);
            mPreferenceKey = launchIntent.getStringExtra("preference_key");

            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.dialog_app_chooser, null);
            ViewGroup tabs = view.findViewById(R.id.dialog_tabs);
            ViewPager pager = view.findViewById(R.id.pager);
            // Converts 16dp to pixels for the current screen, e.g. 48 px at a density of 3.0.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics());
            pager.setPageMargin(margin);
            // Each addTab pairs a title with the id of the list it shows, so the pages appear in
            // the order added: actions, applications, shortcuts.
            SimplePagedTabsHelper tabsHelper = new SimplePagedTabsHelper(mContext, tabs, pager);

            tabsHelper.addTab(R.string.shortcut_actions, R.id.lo_shortcuts_list);
            tabsHelper.addTab(R.string.group_applications, R.id.apps_list);
            tabsHelper.addTab(R.string.group_shortcuts, R.id.shortcuts_list);

            mLOShortcutsList = view.findViewById(R.id.lo_shortcuts_list);
            mLOShortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Starts as the "do nothing" choice: no action selected and code 0.
                    boolean actionTag = false;
                    int shortActionTag = 0;
                    // The default row reports id -1 at position 0, so it skips the lookup; any
                    // other row subtracts the one-row header offset to index the action list.
                    if (id != -1 || position != 0) {
                        AppInfo appinfo = mLOShortcutsAdapter.getInfos().get(position - (mLOShortcutsAdapter.isAllowUseDefault() ? 1 : 0));
                        shortActionTag = appinfo.gestureTag;
                        // A tag of -1 returns without saving and leaves the chooser open.
                        if (shortActionTag == -1) {
                            return;
                        }
                        actionTag = true;
                    }
                    if (mFlingGesture == 0) {
                        // Saves the action code as text, e.g. "11" for search, or "0" when the
                        // default row was picked.
                        PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), mPreferenceKey, shortActionTag + "");
                    }
                    end(actionTag);
                }
            });

            mAppsList = view.findViewById(R.id.apps_list);
            mAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean actionTag = false;
                    int shortActionTag = 0;
                    // The apps adapter is built without a default row, so the offset is 0 and
                    // position indexes the list directly.
                    AppInfo appinfo = mAppsAdapter.getInfos().get(position - (mAppsAdapter.isAllowUseDefault() ? 1 : 0));
                    // Builds "package;class;title;", e.g.
                    // "com.example.mail;com.example.mail.Main;Mail;", which is stored as the
                    // gesture's app target.
                    StringBuffer sb = new StringBuffer();
                    if (appinfo != null) {
                        sb.append(appinfo.componentName.getPackageName()).append(";");
                        sb.append(appinfo.componentName.getClassName()).append(";");
                        sb.append(appinfo.title).append(";");
                    }
                    String target = sb.toString();
                    if (target == "") {
                        Toast.makeText(mContext, R.string.pref_gesture_app_unsave, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (target != null) {
                        actionTag = true;
                        // Code 7 marks the gesture as launching an app; which app is kept in the
                        // separate "_string" preference written below.
                        shortActionTag = 7;
                    }

                    if (mFlingGesture == 0) {
                        PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), mPreferenceKey, shortActionTag + "");
                        // Only the nine gesture keys matched below get the app string; any other
                        // key still stores code 7 but no target.
                        String sKey = mPreferenceKey + "_string";
                        PreferenceManager.getDefaultSharedPreferences(mContext);
                        if (sKey.equals("pref_gesture_swipe_down_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_swipe_down_string", target);
                        } else if (sKey.equals("pref_gesture_swipe_up_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_swipe_up_string", target);
                        } else if (sKey.equals("pref_gesture_pinch_in_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_pinch_in_string", target);
                        } else if (sKey.equals("pref_gesture_pinch_out_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_pinch_out_string", target);
                        } else if (sKey.equals("pref_gesture_desktop_double_tap_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_desktop_double_tap_string", target);
                        } else if (sKey.equals("pref_gesture_two_fingers_up_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_two_fingers_up_string", target);
                        } else if (sKey.equals("pref_gesture_two_fingers_down_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_two_fingers_down_string", target);
                        } else if (sKey.equals("pref_gesture_two_fingers_rotate_ccw_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_two_fingers_rotate_ccw_string", target);
                        } else if (sKey.equals("pref_gesture_two_fingers_rotate_cw_string")) {
                            PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), "pref_gesture_two_fingers_rotate_cw_string", target);
                        }
                        // The saved toast is shown whenever mFlingGesture is 0, including for keys
                        // that matched none of the branches above.
                        Toast.makeText(mContext, R.string.pref_gesture_app_save, Toast.LENGTH_SHORT).show();
                    }

                    end(actionTag);
                }
            });

            mShortcutsList = view.findViewById(R.id.shortcuts_list);
            mShortcutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // getIntent turns the row into an ACTION_CREATE_SHORTCUT intent aimed at
                        // that component; the creator's reply comes back through onActivityResult.
                        // If starting it throws, an error toast is shown and the chooser stays
                        // open.
                        startActivityForResult(mShortcutsAdapter.getIntent(position), REQUEST_PICK_SHORTCUT);
                    } catch (Exception e) {
                        Toast.makeText(AppChooserActivity.this, R.string.gesture_setting_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The adapters are built only when all three are still unset.
            if (mLOShortcutsAdapter == null && mAppsAdapter == null && mShortcutsAdapter == null) {
                // Action list: it has no query intent and adds a leading "do nothing" row.
                mLOShortcutsAdapter = new ActivityListAdapter(this, null, true, false);

                // Apps come from the launcher model's all-apps list (isEdit true), not from a
                // query on this intent; the intent is kept only for getIntent.
                mAppsAdapter = new ActivityListAdapter(this, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), false, true);

                // Lists every activity that answers ACTION_CREATE_SHORTCUT, as found by
                // PackageManager.
                mShortcutsAdapter = new ActivityListAdapter(this, new Intent(Intent.ACTION_CREATE_SHORTCUT).addCategory(Intent.CATEGORY_DEFAULT), false, false);
            }
            // The adapters are attached only when all three lists and all three adapters exist.
            if (mLOShortcutsAdapter != null && mLOShortcutsList != null && mAppsAdapter != null && mAppsList != null && mShortcutsAdapter != null && mShortcutsList != null) {
                mLOShortcutsList.setAdapter(mLOShortcutsAdapter);
                mAppsList.setAdapter(mAppsAdapter);
                mShortcutsList.setAdapter(mShortcutsAdapter);
            }
            setContentView(view);
        }
        @Override
        public final boolean onOptionsItemSelected(MenuItem item) {
            // The Up button leaves without calling end(), so no gesture flag changes.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
            // The item is still passed to the superclass after handling Up.
            return super.onOptionsItemSelected(item);
        }

        @Override
        public final void navigationOnClick() {
            // The toolbar's navigation button acts the same as Back and leaves the gesture flags
            // unchanged.
            onBackPressed();
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // A cancelled result, or one for another request code, is ignored and the chooser
            // stays open.
            if (REQUEST_PICK_SHORTCUT == requestCode && RESULT_OK == resultCode) {
                // A result with no EXTRA_SHORTCUT_INTENT stores nothing, but the chooser still
                // closes through end(true) below.
                if (data != null && data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT) != null) {
                    Intent target = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    // The shortcut's label travels inside the stored intent as
                    // "shortcut_extra_name", so a single URI string holds both target and name.
                    target.putExtra("shortcut_extra_name", data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
                    if (mFlingGesture == 0) {
                        // toUri(0) turns the intent into a string that can be stored; code 8 then
                        // marks the gesture as running a shortcut.
                        PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), mPreferenceKey+"_shortcut_intent", target.toUri(0));
                        PreferenceStore.getInstance(mContext).putString(PreferenceStore.getPreferencesName(mContext), mPreferenceKey, "8");
                    }
                }

                end(true);
            }
        }

        /**
         * Updates the workspace gesture flags for the chosen preference and closes the chooser.
         */
        private void end(boolean actionSelect) {
            // With no key, no flags change and the activity just finishes.
            if (mPreferenceKey != null) {
                // A real choice switches on the flag for that gesture's group; paired gestures
                // such as swipe up and down share one flag.
                if (actionSelect) {
                    if (mPreferenceKey.equals("pref_gesture_swipe_down") || mPreferenceKey.equals("pref_gesture_swipe_up")) {
                        Workspace.mSwipeGestureOn = true;
                    } else if (mPreferenceKey.equals("pref_gesture_pinch_in") || mPreferenceKey.equals("pref_gesture_pinch_out")) {
                        Workspace.mPinchGestureOn = true;
                    } else if (mPreferenceKey.equals("pref_gesture_desktop_double_tap")) {
                        Workspace.mDoubleTapGestureOn = true;
                    } else if (mPreferenceKey.equals("pref_gesture_two_fingers_up") || mPreferenceKey.equals("pref_gesture_two_fingers_down")) {
                        Workspace.sTwoFingersUpDownOn = true;
                    } else if (mPreferenceKey.equals("pref_gesture_two_fingers_rotate_ccw") || mPreferenceKey.equals("pref_gesture_two_fingers_rotate_cw")) {
                        Workspace.sTwoFingersRotateOn = true;
                    }
                } else {
                    // Clearing one side of a pair keeps the shared flag on if the partner still
                    // has a nonzero setting. For example, clearing swipe down leaves
                    // mSwipeGestureOn true while swipe up is set. Double tap has no partner, so
                    // its flag simply goes false.
                    if (mPreferenceKey.equals("pref_gesture_swipe_down")) {
                        Workspace.mSwipeGestureOn = (LauncherPrefsHelper.getGestureSwipeUp(mContext) != 0);
                    } else if (mPreferenceKey.equals("pref_gesture_swipe_up")) {
                        Workspace.mSwipeGestureOn = (LauncherPrefsHelper.getGestureSwipeDown(mContext) != 0);
                    } else if (mPreferenceKey.equals("pref_gesture_pinch_in")) {
                        Workspace.mPinchGestureOn = (LauncherPrefsHelper.getGesturePinchOut(mContext) != 0);
                    } else if (mPreferenceKey.equals("pref_gesture_pinch_out")) {
                        Workspace.mPinchGestureOn = (LauncherPrefsHelper.getGesturePinchIn(mContext) != 0);
                    } else if (mPreferenceKey.equals("pref_gesture_desktop_double_tap")) {
                        Workspace.mDoubleTapGestureOn = false;
                    } else if (mPreferenceKey.equals("pref_gesture_two_fingers_up")) {
                        Workspace.sTwoFingersUpDownOn = (LauncherPrefsHelper.getGestureTwoFingersDown(mContext) != 0);
                    } else if (mPreferenceKey.equals("pref_gesture_two_fingers_down")) {
                        Workspace.sTwoFingersUpDownOn = (LauncherPrefsHelper.getGestureTwoFingersUp(mContext) != 0);
                    } else if (mPreferenceKey.equals("pref_gesture_two_fingers_rotate_ccw")) {
                        Workspace.sTwoFingersRotateOn = (LauncherPrefsHelper.getGestureTwoFingersRotateCW(mContext) != 0);
                    } else if (mPreferenceKey.equals("pref_gesture_two_fingers_rotate_cw")) {
                        Workspace.sTwoFingersRotateOn = (LauncherPrefsHelper.getGestureTwoFingersRotateCCW(mContext) != 0);
                    }
                }
            }
            // Runs on every path, so each completed choice closes the chooser.
            finish();
        }

        /**
         *  Lists launcher actions, installed apps or shortcut creators for one tab of the chooser.
         *  When default use is allowed, position 0 is the "do nothing" entry.
         */
        private static final class ActivityListAdapter extends BaseAdapter {
            /**
             * Entries for the rows after the optional default row; the default row itself is never
             * in this list.
             */
            private ArrayList<AppInfo> mInfos;
            /**
             * Null for the action list; for the other two lists it is the intent that getIntent
             * copies.
             */
            private final Intent mQueryIntent;
            private final PackageManager mPackageManager;
            private final AppChooserActivity activity;
            private final boolean mAllowUseDefault;

            public ArrayList<AppInfo> getInfos() {
                return mInfos;
            }

            /**
             * Picks one of three ways to fill the list: fixed launcher actions when
             * allowUseDefault is set, the launcher's own app list when isEdit is set, and
             * otherwise a PackageManager query on the intent.
             */
            public ActivityListAdapter(AppChooserActivity activity, Intent intent, boolean allowUseDefault, boolean isEdit) {
                this.activity = activity;
                mQueryIntent = intent;
                mPackageManager = activity.mContext.getPackageManager();
                mAllowUseDefault = allowUseDefault;
                mInfos = new ArrayList<AppInfo>();
                if (!mAllowUseDefault) {
                    if (isEdit) {
                        // Filtering and sorting run on this copy rather than on the model's own
                        // list.
                        mInfos = (ArrayList<AppInfo>) (LauncherAppState.getInstance(activity.mContext).getModel().mBgAllAppsList.data.clone());
                        boolean bool = Launcher.mNeedRestart;
                        Launcher.Companion.hideAndPfolderAppIfNeeds(activity.mContext, mInfos);
                        Collections.sort(mInfos, new AppInfoComparator(LauncherApplication.getContext()));
                    } else {
                        // Each resolved activity becomes an AppInfo holding its icon, label and
                        // component.
                        List<ResolveInfo> ris = mPackageManager.queryIntentActivities(mQueryIntent, 0);
                        for (ResolveInfo resolveInfo : ris) {
                            AppInfo app = new AppInfo();
                            app.iconBitmap = Utilities.createIconBitmap(resolveInfo.loadIcon(mPackageManager), activity.mContext);
                            app.title = resolveInfo.loadLabel(mPackageManager);
                            app.componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                            mInfos.add(app);
                        }
                        // Sorts by title with String.compareTo, which is case-sensitive, so "Zoom"
                        // sorts before "alarm".
                        Collections.sort(mInfos, new Comparator<AppInfo>() {
                            public int compare(AppInfo a1, AppInfo a2) {
                                return a1.title.toString().compareTo(a2.title.toString());
                            }
                        });
                    }
                } else {
                    // Each tag is the action code that the action list's click handler stores. The
                    // rows keep the order added here, not the order of their codes.
                    add(R.drawable.lo_action_allapps, R.string.shortcut_appdrawer, 5);
                    add(R.drawable.lo_action_hide_app, R.string.shortcut_hide_app, 1);
                    add(R.drawable.lo_action_system_setting, R.string.shortcut_system_settings, 3);
                    add(R.drawable.lo_action_edit_mode,R.string.shortcut_edit_mode, 9);
                    add(R.drawable.lo_action_expand_notification_bar,R.string.shortcut_expand_notificationbar, 2);
                    add(R.drawable.lo_action_default_screen,R.string.shortcut_default_page, 6);
                    add(R.drawable.lo_action_search,R.string.shortcut_search, 11);
                    add(R.drawable.lo_action_voice,R.string.shortcut_voice, 12);
                }
            }
            /**
             * Builds an action entry from a drawable and a string resource, with its action code
             * kept in gestureTag.
             */
            private void add(int iconRes, int titleRes, int tag) {
                AppInfo appInfo = new AppInfo();
                appInfo.iconBitmap = Utilities.createIconBitmap(activity.mContext.getResources().getDrawable(iconRes), activity.mContext);
                appInfo.title = activity.mContext.getResources().getString(titleRes);
                appInfo.gestureTag = tag;
                mInfos.add(appInfo);
            }

            public boolean isAllowUseDefault() {
                return mAllowUseDefault;
            }

            public int getCount() {
                // Adds one for the default row, e.g. the eight actions show as nine rows.
                return mInfos.size() + (mAllowUseDefault ? 1 : 0);
            }

            /**
             * The default row has no item and returns null; the rows after it shift down by one
             * into mInfos.
             */
            public Object getItem(int position) {
                if (mAllowUseDefault) {
                    if (position == 0) {
                        return null;
                    } else {
                        return mInfos.get(position - 1);
                    }
                } else {
                    return mInfos.get(position);
                }
            }

            /**
             * The default row reports -1, which the action click handler checks. Other rows use
             * their component's hash code, and if reading it throws, the position itself becomes
             * the id.
             */
            public long getItemId(int position) {
                if (mAllowUseDefault) {
                    if (position == 0) {
                        return -1;
                    } else {
                        try {
                            return mInfos.get(position - 1).componentName.hashCode();
                        } catch (Exception e){
                            return position;
                        }
                    }
                } else {
                    try {
                        return mInfos.get(position).componentName.hashCode();
                    } catch (Exception e){
                        return position;
                    }
                }
            }

            /**
             * Copies the query intent and aims it at the row's component; the default row has no
             * intent and returns null.
             */
            public Intent getIntent(int position) {
                if (mAllowUseDefault) {
                    if (position == 0) {
                        return null;
                    } else {
                        Intent intent = new Intent(mQueryIntent)
                                .setComponent(mInfos.get(position - 1).componentName);
                        return intent;
                    }
                } else {
                    Intent intent = new Intent(mQueryIntent).setComponent(mInfos.get(position).componentName);
                    return intent;
                }
            }

            /**
             * Recycled views are reused as they are; only new views are inflated, with one layout
             * for the action list and another for the rest.
             */
            public View getView(int pos, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    if (mAllowUseDefault) {
                        convertView = LayoutInflater.from(activity.mContext).inflate(R.layout.list_item_intent2, parent, false);
                        ImageView imageview = convertView.findViewById(android.R.id.icon);
                        // The theme tint is set once, when the view is inflated, so recycled
                        // action rows keep it.
                        imageview.setColorFilter(ThemeColor.getThemeColor(), PorterDuff.Mode.SRC_IN);
                    } else {
                        convertView = LayoutInflater.from(activity.mContext).inflate(R.layout.list_item_intent, parent, false);
                    }
                }

                // Row 0 of the action list always shows the fixed "do nothing" label and icon.
                if (mAllowUseDefault && pos == 0) {
                    ((TextView)convertView.findViewById(android.R.id.text1))
                            .setText(activity.getString(R.string.pref_gesture_action_default));
                    ((ImageView)convertView.findViewById(android.R.id.icon))
                            .setImageResource(R.drawable.lo_action_do_nothing);

                } else if (mAllowUseDefault) {
                    // getItem applies the one-row offset, so pos 1 shows mInfos entry 0.
                    AppInfo appinfo = (AppInfo) getItem(pos);
                    ((TextView)convertView.findViewById(android.R.id.text1)).setText(appinfo.title);
                    ((ImageView)convertView.findViewById(android.R.id.icon)).setImageDrawable(new BitmapDrawable(appinfo.iconBitmap));
                } else {
                    AppInfo appinfo = (AppInfo) getItem(pos);
                    ((TextView)convertView.findViewById(android.R.id.text1)).setText(appinfo.title);
                    ((ImageView)convertView.findViewById(android.R.id.icon)).setImageDrawable(new BitmapDrawable(appinfo.iconBitmap));
                }
                return convertView;
            }
        }
}
