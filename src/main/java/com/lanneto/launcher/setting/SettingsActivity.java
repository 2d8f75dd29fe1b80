/*
 * Hosts the settings screens in one fragment container. onCreate picks a top-level preference
 * fragment from the "fragment_title" extra, and onPreferenceStartFragment swaps nested screens
 * onto the back stack. A back-stack listener keeps the toolbar title in step with the current
 * fragment. Static helpers check whether this app resolves as the HOME activity, caching the
 * answer in static fields, and wrap preferences for non-prime users so that clicks and changes
 * pass through PrimeController dialogs first. onActivityResult continues flows started elsewhere,
 * such as the pattern check that onCreate launches with request 1102, and onResume runs a finish
 * action that onCreate may queue.
 */
package com.lanneto.launcher.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.billing.PrimeController;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.hideapp.HideAppsShowActivity;
import com.lanneto.launcher.locker.ChooseLockPattern;
import com.lanneto.launcher.locker.UnlockPatternActivity;
import com.lanneto.launcher.prime.PrimeActivity;
import com.lanneto.launcher.setting.fragment.CommonSecurityAndPrivacyPreferences;
import com.lanneto.launcher.setting.fragment.DrawerPreFragment;
import com.lanneto.launcher.setting.fragment.GesturePreFragment;
import com.lanneto.launcher.setting.fragment.GmailUnreadPreFragment;
import com.lanneto.launcher.setting.fragment.LauncherSettingFragment;
import com.lanneto.launcher.setting.fragment.BasePreferenceFragment;
import com.lanneto.launcher.util.OsUtil;
import com.google.life.activity;
import com.ironsource.mediationsdk.IronSource;

import newer.galaxya.launcher.R;

import androidx.activity.OnBackPressedCallback;
import unnamed.DebugFlags;
import androidx.fragment.app.FragmentManager;
import unnamed.InterstitialAdHandler;
import androidx.preference.Preference.OnPreferenceChangeListener;
import unnamed.PreferenceStore;

public class SettingsActivity extends ToolBarActivity
    implements
     PreferenceFragmentCompat.OnPreferenceStartFragmentCallback
{
    /**
     * Stays -1 until a HOME lookup has been cached; once it is 1, isDefaultLauncher returns
     * DEFAULT_LAUNCHER without querying unless sForceCheckIsDefaultLauncher is set.
     */
    private static int ISCHECK = -1;

    public static boolean sForceCheckIsDefaultLauncher;
    private final OnBackPressedCallback mBackCallback;
    /**
     * Tag under which the top fragment is added and later looked up; it also selects which
     * fragment onCreate builds.
     */
    private String mFragmentTitle;
    private BasePreferenceFragment topLevelPreferences;
    /**
     * Captured once in onCreate, while valueDefault2 is refreshed on every onResume; both are read
     * through the static getters.
     */
    private boolean valueDefault1;

    private boolean valueDefault2;
    private static boolean DEFAULT_LAUNCHER;
    private boolean isCharge;

    /**
     * Static, so the package-name check in onCreate runs at most once per process; it is cleared
     * right after that check.
     */
    public static boolean abxFlag = true;
    /**
     * Counts onCreate calls in this process; the package-name check only starts on the third
     * creation.
     */
    static int S_COUNT = 0;
    /**
     * Set in onCreate for one variant and run once, then cleared, in onResume.
     */
    Runnable finishRunnable;

    public SettingsActivity() {
        mFragmentTitle    = "SETTINGS_FRAGMENT";
        topLevelPreferences = null;
        valueDefault1     = false;
        valueDefault2     = false;
        // When this app is not the default HOME, the callback disables itself before calling
        // onBackPressed, so the dispatcher falls through to normal back handling instead of
        // re-entering this callback; it stays disabled afterwards. When this app is the default,
        // back finishes the activity outright.
        mBackCallback     = new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                if ( !SettingsActivity.isDefaultLauncher( SettingsActivity.this ) ) {
                    setEnabled( false );
                    SettingsActivity.this.onBackPressed();
                }
                else {
                    SettingsActivity.this.finish();
                }
            }
        };
    }

    /**
     * The string chooses the screen in onCreate: "drawer", "gueture" and "unread_gmail" map to
     * their own fragments, and any other value falls back to the main settings fragment.
     */
    public static void startLauncherSetting(Context context, String s) {
        Intent intent;
        intent = new Intent( context, SettingsActivity.class );
        intent.putExtra( "fragment_title", s );
        context.startActivity( intent );
    }

    /**
     * Requests the main screen and sets the hide-app flag, which makes onCreate start the pattern
     * check before the privacy screen.
     */
    public static void startLauncherSetting(Context context, Boolean fromHideApp) {
        Intent intent;
        intent = new Intent( context, SettingsActivity.class );
        intent.putExtra( "fragment_title", "SETTINGS_FRAGMENT" );
        intent.putExtra( "is_from_hide_app_activity", fromHideApp );
        context.startActivity( intent );
    }

    /**
     * Resolves the HOME intent with flags 0 and inspects the package of the resolved activity. A
     * result from package "android" is decided by comparing two string resources and leaves
     * ISCHECK unchanged, so the next call queries again. This app's package gives a cached true,
     * and any other package gives a cached false.
     */
    public static boolean isDefaultLauncher(Context context) {
        if ( ISCHECK > 0 && !SettingsActivity.sForceCheckIsDefaultLauncher ) return DEFAULT_LAUNCHER;
        // Locking on Launcher.class serializes the package-manager query with the writes to the
        // shared static fields.
        synchronized(
            Launcher.class ) {
            Intent intent;
            intent = new Intent( "android.intent.action.MAIN" );
            intent.addCategory( "android.intent.category.HOME" );

            ResolveInfo info;
            // A RuntimeException from the package manager is cached as "not default" rather than
            // propagated.
            try {
                info = context.getPackageManager()
                        .resolveActivity( intent, 0 );
            }
            catch (
                RuntimeException ignore
            ) {
                DEFAULT_LAUNCHER = false;
                ISCHECK    = 1;
                return false;
            }
            // With no activityInfo, false is cached and the method falls through to the final
            // return false.
            if ( info.activityInfo != null ) {
                if ( info.activityInfo.packageName.equals( "android" ) ) {
                    String res  = context.getResources()
                            .getString( R.string.more_no_default_selected );
                    String name = context.getResources()
                            .getString( R.string.app_name );
                    if ( name.equals( res ) ) {
                        DEFAULT_LAUNCHER = true;
                        return true;
                    }
                    DEFAULT_LAUNCHER = false;
                    return false;
                }
                else if (
                        TextUtils.equals(
                                "newer.galaxya.launcher",
                                info.activityInfo.packageName
                        )
                ) {
                    DEFAULT_LAUNCHER = true;
                    ISCHECK    = 1;
                    return true;
                }
                DEFAULT_LAUNCHER = false;
                ISCHECK    = 1;
                return false;
            }
            else {
                DEFAULT_LAUNCHER = false;
                ISCHECK    = 1;
            }
        }

        return false;
    }

    /**
     * Does nothing for prime users or a null preference; otherwise it swaps in the pro layout.
     * Listeners are attached only in the note, 3D and anime variants. Two-state and dialog
     * preferences get the premium summary and a PrimePreferenceListener. All others get a click
     * wrapper around their existing click listener.
     */
    public static void replacePrimePreference(final SettingsActivity activity, final Preference preference) {
        if ( !OsUtil.isPrimeUser( activity )
                && preference != null ) {
            if ( preference instanceof PreferenceScreen ) {
                preference.setLayoutResource( R.layout.setting_item_pro );
            }
            else {
                preference.setLayoutResource( R.layout.setting_item_pro );
            }
            if ( Utilities.IS_NOTE_LAUNCHER ||
                    Utilities.IS_3D_LAUNCHER ||
                    Utilities.IS_ANIME_LAUNCHER ) {
                if ( preference instanceof TwoStatePreference || preference instanceof DialogPreference ) {
                    preference.setSummary( R.string.pref_premium_summary );

                    preference.setOnPreferenceChangeListener(
                            new PrimePreferenceListener( activity ) );
                    return;
                }
                // Captured before it is replaced so the wrapper can still chain to it.
                final Preference.OnPreferenceClickListener onPreferenceClickListener = preference.getOnPreferenceClickListener();

                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener(
                        ) {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                // The original listener runs only when showPrimeDialog returns
                                // true. Returning false then lets the preference's default click
                                // handling continue, while returning true consumes the click.
                                if ( !PrimeController.showPrimeDialog( activity ) ) return true;
                                if ( onPreferenceClickListener != null ) onPreferenceClickListener.onPreferenceClick( preference );
                                return false;
                            }
                        } );
                return;
            }
            else {
                return;
            }
        }
    }

    /**
     * Applies in the opposite builds from replacePrimePreference: in the note, 3D and anime
     * variants it only sets the layout and returns. Two-state and dialog preferences get a change
     * wrapper, and other preferences get a click wrapper. Both wrappers gate on PrimeController
     * before reaching the listener they replaced.
     */
    public static void setupPrimePreferenceClick(final Context context, final Preference preference) {
        if ( !OsUtil.isPrimeUser( context )
                && preference != null ) {
            preference.setLayoutResource( R.layout.preference_layout_pro );
            if ( Utilities.IS_NOTE_LAUNCHER || Utilities.IS_3D_LAUNCHER || Utilities.IS_ANIME_LAUNCHER )
                return;
            if ( preference instanceof TwoStatePreference || preference instanceof DialogPreference ) {
                final OnPreferenceChangeListener onPreferenceChangeListener = preference.getOnPreferenceChangeListener();
                preference.setSummary( R.string.pref_premium_summary );
                preference.setOnPreferenceChangeListener(
                        new OnPreferenceChangeListener(
                        ) {
                            @Override
                            public boolean onPreferenceChange(Preference preference, Object obj) {
                                // Contexts that are not a SettingsActivity, and users who are
                                // already prime, accept the change without any dialog.
                                if ( !( context instanceof SettingsActivity ) ) return true;
                                if ( OsUtil.isPrimeUser( context ) ) return true;
                                String str;
                                str  = preference.getKey();
                                // These two keys use showSomePrimeDialog and then defer to the
                                // captured change listener. Every other key is decided by
                                // showPrimeDialog alone, without consulting the captured listener.
                                if ( TextUtils.equals( str, "pref_full_screen_display_switch" ) || TextUtils.equals( str, "pref_quick_ball_switch" ) ) {
                                    if ( !PrimeController.showSomePrimeDialog( (SettingsActivity) context ) )
                                        return false;
                                    if ( onPreferenceChangeListener != null )
                                        return onPreferenceChangeListener.onPreferenceChange( preference, obj );
                                    return true;
                                }

                                if ( !PrimeController.showPrimeDialog( (SettingsActivity) context ) )
                                    return false;
                                return true;
                            }
                        } );
            }
            else {
                final Preference.OnPreferenceClickListener onPreferenceClickListener = preference.getOnPreferenceClickListener();
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener(
                        ) {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                // When showPrimeDialog returns false the click is consumed without
                                // calling the original listener. Otherwise the original runs, and
                                // returning true stops default click handling either way.
                                if ( context instanceof SettingsActivity &&
                                        !OsUtil.isPrimeUser( context ) ) {
                                    if ( !PrimeController.showPrimeDialog( (SettingsActivity) context ) )
                                        return true;
                                }
                                if ( onPreferenceClickListener != null )
                                    onPreferenceClickListener.onPreferenceClick( preference );
                                return true;
                            }
                        } );
            }
        }

    }

    public static void updateToolbarTitle(SettingsActivity activity) {
        String title;
        // The fragment tagged mFragmentTitle must exist and be a BasePreferenceFragment, or this
        // throws.
        title = ( (BasePreferenceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag( activity.mFragmentTitle ) ).getTitle();
        // The title comes from the fragment's getTitle; the toolbar is only updated if it exists.
        if ( activity.mToolbar != null ) activity.mToolbar.setTitle( title );
    }

    /**
     * Reports whether this app was the default HOME when onCreate ran.
     */
    public static boolean getValueDefault1(SettingsActivity activity) {
        return activity.valueDefault1;
    }

    /**
     * Reports whether this app was the default HOME at the most recent onResume.
     */
    public static boolean getValueDefault2(SettingsActivity activity) {
        return activity.valueDefault2;
    }

    /**
     * Reports the prime status captured in onCreate.
     */
    public final boolean isCharge() {
        return isCharge;
    }

    @Override
    public final void navigationOnClick() {
        onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult( requestCode, resultCode, intent );
        // Any result other than RESULT_OK is ignored.
        if ( resultCode == RESULT_OK ) {
            // Request 68 stores the "intent_key_apps" extra under pref_common_select_application.
            // A missing extra stores null, and a storage failure is only printed.
            if ( requestCode == 68 ) {
                if ( intent != null ) {
                    String stringExtra = intent.getStringExtra( "intent_key_apps" );
                    try {
                        PreferenceStore store = PreferenceStore.getInstance( this );
                        String          tag   = PreferenceStore.getPrefsName( this );
                        store.putString( tag, "pref_common_select_application", stringExtra );
                    }
                    catch (
                        Exception e
                    ) {
                        e.printStackTrace();
                    }
                }
            }
            else if ( requestCode == 1101 ) {
                // Request 1101 opens the hidden-apps screen.
                HideAppsShowActivity.startActivity( this );
            }
            else if ( requestCode == 1102 ) {
                // Request 1102 is the pattern result started from onCreate. It opens the privacy
                // screen with the hide-app flag set, replacing the current fragment and adding the
                // replacement to the back stack so that back returns to the previous screen.
                Bundle bundle = new Bundle();
                bundle.putBoolean( "is_from_hide_app_activity", true );
                Fragment fragmentInstantiate = Fragment.instantiate(
                        this,
                        CommonSecurityAndPrivacyPreferences.class.getName(), bundle
                );
                FragmentManager fragmentManager   = getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace( R.id.fragment_container, fragmentInstantiate, "SETTINGS_FRAGMENT" );
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        activity.api( this );
        // Dropping the saved fragment state before super.onCreate lets the fragment manager start
        // empty, so the tag lookup below rebuilds the top fragment instead of restoring old
        // instances.
        if ( bundle != null ) {
            bundle.remove( "android:support:fragments" );
            bundle.remove( "android:fragments" );
        }
        super.onCreate( bundle );
        setContentView( R.layout.appearence_settings_activity );
        getOnBackPressedDispatcher()
                .addCallback(
                        this,
                        mBackCallback
                );
        DebugFlags.init( this, true );
        Intent intent = getIntent();
        if ( intent != null ) {
            // A missing extra sets this to null, which falls to the else branch below and becomes
            // "SETTINGS_FRAGMENT".
            mFragmentTitle = intent.getStringExtra( "fragment_title" );
            if ( intent.getBooleanExtra( "is_from_hide_app_activity", false ) ) {
                // If an unlock pattern is already stored it must be entered; otherwise the user is
                // asked to create one. Both report back with request 1102.
                if ( !LauncherPrefs.getCommonChangeUnlockPattern( this )
                        .isEmpty() ) {
                    UnlockPatternActivity.startUnlockActivity(
                            this,
                            1102
                    );
                }
                else {
                    ChooseLockPattern.startChooseLockActivity(
                            this,
                            1102,
                            Boolean.TRUE
                    );
                }
            }
        }
        // Guards against adding a second copy. For example, "drawer" adds a DrawerPreFragment
        // tagged "drawer", while null or "Sidebar" adds a LauncherSettingFragment tagged
        // "SETTINGS_FRAGMENT".
        if ( getSupportFragmentManager()
                .findFragmentByTag( mFragmentTitle ) == null ) {
            if ( TextUtils.equals( mFragmentTitle, "drawer" ) ) {
                topLevelPreferences = new DrawerPreFragment(
                );
            }
            else if ( TextUtils.equals( mFragmentTitle, "gueture" ) ) {
                topLevelPreferences = new GesturePreFragment(
                );
            }
            else if ( TextUtils.equals( mFragmentTitle, "unread_gmail" ) ) {
                topLevelPreferences = new GmailUnreadPreFragment(
                );
            }
            else {
                topLevelPreferences = new LauncherSettingFragment(
                );
                mFragmentTitle = "SETTINGS_FRAGMENT";
            }
            FragmentManager fragmentManager   = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(
                    R.id.fragment_container,
                    topLevelPreferences,
                    mFragmentTitle
            );
            transaction.commit();
        }
        // Runs on every back stack change. updateToolbarTitle needs a BasePreferenceFragment
        // registered under mFragmentTitle.
        FragmentManager.OnBackStackChangedListener titleUpdater = () -> updateToolbarTitle( this );
        getSupportFragmentManager()
                .addOnBackStackChangedListener( titleUpdater );
        // For example, the third creation in a process with abxFlag still true runs the check
        // once. The package name is cut to 10 characters and Base64-encoded with flags 0, whose
        // output ends in a newline, which is why every compared value ends in "\n".
        S_COUNT += 1;
        if ( S_COUNT > 2 && abxFlag ) {
            String packageName = getPackageName();

            if ( packageName.length() > 10 )
                packageName = packageName.substring( 0, 10 );
            // Compares the encoded package name prefix against the accepted values
            final String b64Sign = Base64.encodeToString( packageName.getBytes(), 0 );
            // If none of the values match, a broadcast restricted to that package is sent and this
            // activity finishes.
            if ( !( TextUtils.equals( b64Sign, "Y29tLmFuaW1lLg==\n" ) ) && !( TextUtils.equals( b64Sign, "bmV3ZXIuZ2FsYQ==\n" ) ) && !( TextUtils.equals( b64Sign, "bGF1bmNoZXIubg==\n" ) ) && !( TextUtils.equals( b64Sign, "bmV3ZXIuZ2FsYQ==\n" ) ) ) {
                final Intent intent2 = new Intent( "newer.galaxya.launcher.broadcast.action_b_launcher" );
                intent2.setPackage( "newer.galaxya.launcher" );
                sendBroadcast( intent2 );
                finish();
            }
            abxFlag = false;
        }

        // Stores the prime status for isCharge and the default-HOME state for getValueDefault1.
        this.isCharge = OsUtil.isPrimeUser( getApplicationContext() );
        this.valueDefault1 = isDefaultLauncher( this );
        // Only the main settings screen runs the prime promotion and the premium dialog.
        if ( TextUtils.equals( mFragmentTitle, "SETTINGS_FRAGMENT" ) ) {
            boolean already_rate = getSharedPreferences(PreferenceStore.getPrefsName(this), Context.MODE_PRIVATE).getBoolean("key_already_rate", false);
            int count = getSharedPreferences(getPackageName() + "_preferences", 0).getInt("count", 0);
            if(!OsUtil.isPrimeUser(this)){
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // The -1 default makes the first check pass. The threshold is 86400000 ms, or 24
                // hours: for example, a screen last shown 23 hours ago is skipped, and one shown
                // 25 hours ago is shown again. The timestamp is committed before PrimeActivity
                // starts, so another create within the window does not reopen it.
                long longValue = defaultSharedPreferences.getLong("pref_setting_show_prime_times", -1L);
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - longValue > 86400000L) {
                    defaultSharedPreferences.edit().putLong("pref_setting_show_prime_times", currentTimeMillis).commit();
                    PrimeActivity.start(this);
                    if (Utilities.IS_ANIME_LAUNCHER) {
                        // In the anime variant this closes settings at the next onResume if the
                        // user has still not become prime.
                        finishRunnable = () -> {
                            if (!OsUtil.isPrimeUser(this)) finish();
                        };
                    }
                }
            }
            // For example, a count of 3 shows the dialog, while a count of 12 shows it only if the
            // rate flag is set.
            if (already_rate || count < 10) {
                OsUtil.showPremiumDialog(this, (ViewGroup) getWindow().getDecorView());
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if ( item.getItemId() == android.R.id.home ) {
            // The home button rebuilds the main settings screen only when the back stack is empty,
            // the "SETTINGS_FRAGMENT" slot does not already hold the main fragment, and the screen
            // was not opened as one of the standalone titles. Otherwise it acts as back.
            if ( getSupportFragmentManager().getBackStackEntryCount() == 0 && !( getSupportFragmentManager().findFragmentByTag( "SETTINGS_FRAGMENT" ) instanceof LauncherSettingFragment ) && !TextUtils.equals( "drawer", mFragmentTitle ) && !TextUtils.equals( "gueture", mFragmentTitle ) && !TextUtils.equals( "unread_gmail", mFragmentTitle ) && !TextUtils.equals( "Sidebar", mFragmentTitle ) ) {
                LauncherSettingFragment fragment = new LauncherSettingFragment(
                );
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(
                                R.id.fragment_container, fragment, "SETTINGS_FRAGMENT"
                        );
                // Uses the state-loss-tolerant commit, and the title is set by hand here because a
                // replace without the back stack does not trigger the title listener.
                transaction.commitAllowingStateLoss();
                String settingsTitle = getResources()
                        .getString( R.string.launcher_setting );
                if ( mToolbar != null ) mToolbar.setTitle( settingsTitle );
                return true;
            }
            else {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The IronSource pause is skipped on Android Go devices, which matches the guard in
        // onResume.
        if ( !InterstitialAdHandler.isAndroidGo() )
            IronSource.onPause( this );
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragmentCompat, Preference preference) {
        String fragment = preference.getFragment();
        Bundle extras   = preference.getExtras();
        CharSequence title;
        title = preference.getTitle();
        // The preference title is passed to the new fragment under ":android:show_fragment_title";
        // a null title adds nothing.
        if ( title != null ) extras.putString( ":android:show_fragment_title", title.toString() );
        Fragment fragmentInstantiate = Fragment.instantiate(
                this, fragment, extras
        );
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing under "SETTINGS_FRAGMENT" with a back-stack entry lets back return to the
        // calling screen and fires the title listener. Returning true tells the calling fragment
        // that the navigation is handled.
        transaction.replace(
                        R.id.fragment_container, fragmentInstantiate, "SETTINGS_FRAGMENT"
                );
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if ( !InterstitialAdHandler.isAndroidGo() )
            IronSource.onResume( this );
        PrimeController.checkHasRate( this );
        // Refreshed on every resume so that getValueDefault2 reflects any default-HOME change made
        // while the activity was away.
        this.valueDefault2 = isDefaultLauncher( this );
        if (finishRunnable != null) {
            // Called on the UI thread, so the runnable runs immediately; it is cleared so that it
            // fires only once.
            runOnUiThread(finishRunnable);
            finishRunnable = null;
        }
    }
}
