/*
 * Checks that a shared action sent as a broadcast reaches the part that owns it. One broadcast
 * turns on the corner screen's switch, and another gives the kid zone service the package of the
 * app now in front.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lanneto.kidzone.KidZoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import rounded.corners.roundcorner.MainActivity;

/**
 * J05, the shared event actions: each host registers the branch of DispatchReceiver that is its
 * own, so an action sent by another part reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class J05_DispatchActionsTest {

    @Test
    public void cornerSwitchAndKidZoneFollowTheirActions() {
        Context app = RuntimeEnvironment.getApplication();
        // Overlay drawing is allowed before the corner screen is set up, as the screen is built
        // with that permission in place.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity corner = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The preference is set to true before the action is sent, so the switch has a stored
        // value to follow.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_corner", true).commit();
        app.sendBroadcast(new Intent(app.getPackageName() + ".action_enable_corner").setPackage(app.getPackageName()));

        KidZoneService kidZone = Robolectric.buildService(KidZoneService.class).create().get();
        // Only the package part of this component is expected to end up in the service.
        app.sendBroadcast(new Intent("newer.galaxya.launcher.ACTION_RECEIVE_ACTIVITY_CHANGE")
                .setPackage(app.getPackageName())
                .putExtra("extra_component_name", new ComponentName("com.example.game", "com.example.game.Main")));
        // Both broadcasts are only posted until the main looper runs its queue here, so this must
        // come before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(corner.cornerSwitch.isChecked());
        assertEquals("com.example.game", kidZone.targetPackage);
    }
}
