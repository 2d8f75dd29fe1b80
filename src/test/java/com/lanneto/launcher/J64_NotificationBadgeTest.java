/*
 * Checks notification badges on launcher icons. setUp resets process state, writes default
 * preferences choosing which packages get badges and how they display, starts the launcher and
 * creates a NotificationListener service. The tests call the listener's post and remove callbacks
 * directly, idle the main looper, and read badge info for hotseat icons through the launcher's
 * popup data provider, relying on the default layout placing camera, mail and maps in hotseat
 * cells 0, 2 and 3. The last test covers the toolbox shortcut's new-item mark, which depends on a
 * stored preference read when the launcher starts.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import com.lanneto.launcher.badge.BadgeInfo;
import com.lanneto.launcher.badge.NewBadgeDrawable;
import com.lanneto.launcher.notification.NotificationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class J64_NotificationBadgeTest {
    private Launcher mLauncher;
    private NotificationListener mListener;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        // Written before the launcher starts, so it reads them at startup; the picked packages are
        // separated by a semicolon.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_show_badge_app", "com.example.mail;com.example.camera")
                .putString("pref_badge_only_dots", "badge_num")
                .commit();
        mLauncher = LauncherTestSupport.startLauncher().get();
        mListener = Robolectric.buildService(NotificationListener.class).create().get();
    }

    /**
     * Builds a notification on the "chat" channel with uid 10001 and no tag; removal creates a
     * fresh object with the same package and id, so the listener must match by those values rather
     * than by instance.
     */
    private static StatusBarNotification notification(String packageName, int id, boolean ongoing) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Message " + id)
                .setOngoing(ongoing)
                .build();
        return new StatusBarNotification(packageName, packageName, id, null, 10001, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /**
     * Returns null when the item has no badge, which the tests use to check that a badge is
     * absent.
     */
    private BadgeInfo badgeOf(BubbleTextView icon) {
        return mLauncher.getPopupDataProvider().getBadgeInfoForItem((ItemInfo) icon.getTag());
    }

    @Test
    public void postedNotificationsShowTheirCountOnThePickedAppsIcon() {
        mListener.onNotificationPosted(notification("com.example.mail", 1, false));
        mListener.onNotificationPosted(notification("com.example.mail", 2, false));
        // Maps is not picked in the badge settings.
        mListener.onNotificationPosted(notification("com.example.maps", 3, false));
        shadowOf(Looper.getMainLooper()).idle();

        CellLayout dock = mLauncher.getHotseat().getLayout();
        BubbleTextView mail = (BubbleTextView) dock.getChildAt(2, 0);
        BubbleTextView maps = (BubbleTextView) dock.getChildAt(3, 0);
        // Two posts for the mail package give a count of 2 on its icon.
        assertEquals(2, badgeOf(mail).getNotificationCount());
        assertNotNull(mail.getBadgePalette());
        assertNull(badgeOf(maps));

        // Clearing one leaves one; clearing both takes the badge away.
        mListener.onNotificationRemoved(notification("com.example.mail", 1, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, badgeOf(mail).getNotificationCount());
        mListener.onNotificationRemoved(notification("com.example.mail", 2, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(badgeOf(mail));
    }

    @Test
    public void ongoingNotificationsAreNotCounted() {
        mListener.onNotificationPosted(notification("com.example.camera", 7, true));
        shadowOf(Looper.getMainLooper()).idle();
        BubbleTextView camera = (BubbleTextView) mLauncher.getHotseat().getLayout().getChildAt(0, 0);
        // Only a non-ongoing post counts, so an ongoing one leaves the camera icon without a
        // badge.
        assertNull(badgeOf(camera));
    }

    @Test
    public void aLauncherMadeLaterShowsTheCountsAlreadyPosted() {
        mListener.onNotificationPosted(notification("com.example.camera", 8, false));
        shadowOf(Looper.getMainLooper()).idle();

        // A second launcher started after the post still sees the count, so badge state outlives a
        // single launcher instance.
        Launcher later = LauncherTestSupport.startLauncher().get();
        BubbleTextView camera = (BubbleTextView) later.getHotseat().getLayout().getChildAt(0, 0);
        assertEquals(1, later.getPopupDataProvider()
                .getBadgeInfoForItem((ItemInfo) camera.getTag()).getNotificationCount());
        assertNotNull(camera.getBadgePalette());
        mListener.onNotificationRemoved(notification("com.example.camera", 8, false));
    }

    @Test
    public void toolboxShortcutShowsTheNewMarkUntilTheToolboxIsOpened() throws Exception {
        // Inserts a 1x1 shortcut at cell 0,0 of screen 1 whose intent is the toolbox view URI,
        // serialized with toUri(0).
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.ITEM_TYPE, LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT);
        values.put(LauncherSettings.Favorites.CONTAINER, LauncherSettings.Favorites.CONTAINER_DESKTOP);
        values.put(LauncherSettings.Favorites.SCREEN, 1);
        values.put(LauncherSettings.Favorites.CELLX, 0);
        values.put(LauncherSettings.Favorites.CELLY, 0);
        values.put(LauncherSettings.Favorites.SPANX, 1);
        values.put(LauncherSettings.Favorites.SPANY, 1);
        values.put(LauncherSettings.Favorites.TITLE, "Toolbox");
        values.put(LauncherSettings.Favorites.INTENT, new Intent(Intent.ACTION_VIEW,
                Uri.parse("newer.galaxya.launcher://toolbox")).toUri(0));
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(LauncherSettings.Favorites.CONTENT_URI, values);

        // Resetting and restarting makes the launcher load the new row from the provider.
        LauncherTestSupport.resetProcessState();
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        BubbleTextView toolbox = (BubbleTextView) ((CellLayout) launcher.getWorkspace().getPageAt(1)).getChildAt(0, 0);
        // The icon is wrapped in NewBadgeDrawable while the toolbox has not been opened.
        assertTrue(toolbox.getIcon() instanceof NewBadgeDrawable);

        // Setting open_toolbox in that preference file and restarting removes the mark on the next
        // load.
        unnamed.PreferenceStore.getInstance(launcher)
                .putBoolean("launcher.pref.launcher.prefs", "open_toolbox", true);
        LauncherTestSupport.resetProcessState();
        launcher = LauncherTestSupport.startLauncher().get();
        toolbox = (BubbleTextView) ((CellLayout) launcher.getWorkspace().getPageAt(1)).getChildAt(0, 0);
        assertFalse(toolbox.getIcon() instanceof NewBadgeDrawable);
    }
}
