/*
 * Checks the effects panel that each test opens over the desktop in setUp. A tab is opened by
 * clicking its button and laying the pager out at 1080 by 700, then its page is found by left edge
 * and an item is tapped by adapter position. Results are read from shared preferences, from the
 * launcher's overlay views, or from the next activity Robolectric recorded as started. Closing is
 * checked by the pager no longer being found in the launcher.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanneto.launcher.liveEffect.LiveEffectSettingActivity;
import com.lanneto.launcher.liveEffect.rgbLight.RGBLightSettingActivity;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.lib.liveeffect.bezierclock.ClockSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newer.galaxya.launcher.R;

/**
 * The effects panel over the desktop: a live effect tapped there is drawn over the desktop, a
 * configurable one opens its screen, the magic finger and page transition tabs store the choice;
 * Back closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class J17_EffectsPanelTest {
    /**
     * Launcher started in setUp with the panel already shown.
     */
    private Launcher mLauncher;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
        mLauncher = LauncherTestSupport.startLauncher().get();
        mLauncher.showEffectsPanel();
    }

    /** Opens the tab as a user does and returns the grid of its page. */
    private RecyclerView tab(int position) {
        ViewPager pager = mLauncher.findViewById(R.id.effects_pager);
        layout(pager);
        ViewGroup tabs = mLauncher.findViewById(R.id.effects_tabs);
        tabs.getChildAt(position).performClick();
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * 1080) {
                return page instanceof RecyclerView ? (RecyclerView) page
                        : page.findViewById(R.id.magic_finger_container);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static void layout(View pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 700);
    }

    /**
     * Idling after the click runs whatever the item posts back to the main looper.
     */
    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveEffectTappedIsDrawnOverTheDesktopAndBackClosesThePanel() {
        tap(tab(0), 6);

        assertEquals("blow bubbles", mLauncher.getSharedPrefs().getString("pref_live_effect_name", null));
        assertEquals(View.VISIBLE, mLauncher.getLiveEffectView().getVisibility());

        // Back removes the whole panel, so its pager can no longer be found.
        mLauncher.onBackPressed();
        assertNull(mLauncher.findViewById(R.id.effects_pager));
    }

    @Test
    public void configurableEffectsOpenTheirScreens() {
        tap(tab(0), 1);

        // Each configurable item is checked through the activity it asks to start, not through a
        // stored choice.
        Intent started = shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(LiveEffectSettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("extra_type", -1));

        tap(tab(2), 1);
        started = shadowOf(mLauncher).getNextStartedActivity();
        assertEquals(PictureEffectSettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("picture_paper", started.getStringExtra("extra_picture_effect_name"));

        tap(tab(0), 12);
        assertEquals(ClockSettingActivity.class.getName(),
                shadowOf(mLauncher).getNextStartedActivity().getComponent().getClassName());
    }

    /** J96: Marquee, done on its screen, is drawn over the desktop on return; "none" hides it. */
    @Test
    public void edgeLightIsDrawnOverTheDesktopUntilNoneIsPicked() {
        // The item opens its settings screen; that screen is built from the recorded intent and
        // its done button tapped, as a user would.
        tap(tab(1), 1);
        Robolectric.buildActivity(RGBLightSettingActivity.class, shadowOf(mLauncher).getNextStartedActivity())
                .setup().get().findViewById(R.id.done).performClick();
        // Resuming the launcher is what makes it pick up the choice made on the other screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mLauncher);
        assertEquals(View.VISIBLE, mLauncher.getEdgeEffectView().getVisibility());

        // Item 0 of the same tab is "none", which hides the edge view again.
        tap(tab(1), 0);
        assertEquals(View.GONE, mLauncher.getEdgeEffectView().getVisibility());
    }

    @Test
    public void magicFingerAndPageTransitionChoicesAreStoredAndATapOnTheDesktopCloses() {
        // Tab 3 is the magic-finger page and tab 4 the page transitions.
        tap(tab(3), 3);
        tap(tab(4), 1);

        SharedPreferences prefs = mLauncher.getSharedPrefs();
        assertEquals("cute1", prefs.getString("pref_magic_finger_position_name", null));
        assertEquals("CylinderIn", prefs.getString("pref_transition_effect", null));

        // A tap on the desktop above the panel closes it.
        ((View) mLauncher.findViewById(R.id.effects_tabs).getParent().getParent()).performClick();
        assertNull(mLauncher.findViewById(R.id.effects_pager));
    }
}
