/*
 * Checks that with ads removed the premium call on the settings screen shows nothing:
 * showPremiumDialog returns false, no analytics event is queued, and the decor view gains no
 * child. InterstitialAdHandler.enabled is a static switch, turned on for the test and off at its
 * end.
 */
package com.lanneto.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.lanneto.launcher.util.OsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

import unnamed.Analytics;
import unnamed.InterstitialAdHandler;

@RunWith(RobolectricTestRunner.class)
public class J117_InterstitialAdTest {

    @Test
    public void settingsMainPageAsksForNoAdWhileAdsAreRemoved() {
        InterstitialAdHandler.enabled = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The child count is taken after idling, so views the screen adds while starting are
        // already counted.
        int decorChildren = decor.getChildCount();

        // isRemoveAd answers true, so no ad network is picked and nothing is put on screen.
        assertFalse(OsUtil.showPremiumDialog(activity, decor));
        // The Analytics queue is cast to LinkedList to read its size, and zero means no event was
        // logged.
        assertEquals(0, ((LinkedList<?>) Analytics.getInstance(activity).queue).size());
        assertEquals(decorChildren, decor.getChildCount());
        // The static switch is turned back off so that later tests see it disabled.
        InterstitialAdHandler.enabled = false;
    }
}
