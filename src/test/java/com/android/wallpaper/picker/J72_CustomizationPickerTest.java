/*
 * Robolectric tests of CustomizationPickerActivity that set the activity up fully, then click its
 * options and check the preferences, theme colour, broadcasts, selection marks and started
 * activities that result. setUp clears a static preference singleton before each test so that no
 * value cached by an earlier test can leak in. The options helper finds a section's option
 * container. The tap helper clicks an option by its text and drains the main looper, so each
 * assertion sees what the click caused.
 */
package com.android.wallpaper.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanneto.launcher.theme.ThemeColor;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J72_CustomizationPickerTest {
    private Application mApp;
    private CustomizationPickerActivity mPicker;
    private SharedPreferences mPrefs;

    @Before
    public void setUp() throws Exception {
        // set(null, null) writes the static field, so the next lookup creates a fresh instance.
        Field store = unnamed.PreferenceStore.class.getDeclaredField("sInstance");
        store.setAccessible(true);
        store.set(null, null);
        mApp = RuntimeEnvironment.getApplication();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        // setup() takes the activity through create, start, resume and visible before get()
        // returns it.
        mPicker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
    }

    private ViewGroup options(int sectionId) {
        View section = mPicker.findViewById(sectionId);
        // Asserting visibility first makes a test fail at a hidden section instead of at a later
        // count.
        assertTrue(section.isShown());
        return section.findViewById(R.id.section_options);
    }

    /** Taps the option with the given name in the section. */
    private View tap(int sectionId, String name) {
        ViewGroup options = options(sectionId);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            // contentEquals compares with whatever CharSequence getText returns, which need not be
            // a String.
            if (name.contentEquals(option.getText())) {
                // performClick returns true only when a click listener was set and called.
                assertTrue(option.performClick());
                // Runs the tasks the click posted to the main looper, so the caller's assertions
                // see their effects.
                shadowOf(Looper.getMainLooper()).idle();
                return option;
            }
        }
        // Reached only when no option's text equals name.
        throw new AssertionError("no option " + name);
    }

    @Test
    public void pickerShowsItsSectionsAndAppliesTheColourPicked() {
        assertTrue(mPicker.findViewById(R.id.wallpaper_section).isShown());
        assertEquals(6, options(R.id.color_section).getChildCount());
        assertEquals(6, options(R.id.icon_shape_section).getChildCount());
        assertEquals(2, options(R.id.icon_mask_section).getChildCount());
        assertEquals(1, options(R.id.icon_pack_section).getChildCount());
        // The colour in use is marked.
        assertTrue(options(R.id.color_section).getChildAt(0).isSelected());

        View red = tap(R.id.color_section, "Red");

        assertEquals("red", mPrefs.getString("pref_accent_color", null));
        assertEquals(0xFFF44336, ThemeColor.getThemeColor());
        // The shadow records the broadcasts sent through the application, so this passes if any
        // one of them carries the colour change action.
        assertTrue(shadowOf(mApp).getBroadcastIntents().stream()
                .anyMatch(i -> "action_theme_color_change".equals(i.getAction())));
        assertTrue(red.isSelected());
        // The first option, marked before the tap, loses its mark.
        assertFalse(options(R.id.color_section).getChildAt(0).isSelected());
    }

    @Test
    public void shapeTurnsMaskingOnAndDefaultTurnsItOff() {
        tap(R.id.icon_shape_section, "Circle");
        assertEquals("circle", mPrefs.getString("internal_icon_shape", null));
        assertTrue(mPrefs.getBoolean("use_icon_shape", false));
        // Picking a shape marks the mask section's second option, which shows that the two
        // sections move together.
        assertTrue(options(R.id.icon_mask_section).getChildAt(1).isSelected());

        tap(R.id.icon_shape_section, "Default");
        // Default stores an empty name instead of removing the key. The default of true in the
        // next read makes that assert fail unless false was actually written.
        assertEquals("", mPrefs.getString("internal_icon_shape", null));
        assertFalse(mPrefs.getBoolean("use_icon_shape", true));
        assertTrue(options(R.id.icon_mask_section).getChildAt(0).isSelected());
    }

    @Test
    public void wallpaperCardAndIconPacksOpenTheStore() {
        mPicker.findViewById(R.id.home_preview).performClick();
        // getNextStartedActivity removes the oldest recorded start, so the two reads see the
        // wallpaper start and then the icon pack start.
        Intent wallpapers = shadowOf(mApp).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.PAGE_WALLPAPER,
                wallpapers.getStringExtra(KKStoreTabHostActivity.EXTRA_STORE_PAGE));

        tap(R.id.icon_pack_section, "My icon packs");
        Intent packs = shadowOf(mApp).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.PAGE_MINE, packs.getStringExtra(KKStoreTabHostActivity.EXTRA_STORE_PAGE));
        // With -1 as the default, this also proves that the extra was put on the intent.
        assertEquals(1, packs.getIntExtra(KKStoreTabHostActivity.EXTRA_CURRENT_THEME, -1));
    }
}
