/*
 * Walks the first-run welcome guide on a fresh Launcher by clicking real views. The first test
 * taps the iv_image2 picture and go, then expects a broadcast applying a theme package, the theme
 * page removed, the check_theme page shown and pref_first_run_welcome cleared. The second goes
 * through go, the icon shape choice, the assistant page and the common-apps page. After that the
 * drag layer is shown and the shortcut-bound flag is set. setUp clears process state first, so
 * each test starts as a first run.
 */
package com.lanneto.launcher.welcomeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherTestAccess;
import com.lanneto.launcher.color.LauncherPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class J110_WelcomeGuideTest {

    @Before
    public void setUp() throws Exception {
        // Both tests need the first-run path, so state left in the process by an earlier test is
        // cleared before each one.
        LauncherTestAccess.resetProcessState();
    }

    /**
     * Finds the theme page through one of its pictures; null means the page is no longer in the
     * view tree.
     */
    private static ThemeChooseView findGuide(Launcher launcher) {
        View image = launcher.findViewById(R.id.iv_image1);
        return image == null ? null : findParentGuide(image);
    }

    private static ThemeChooseView findParentGuide(View view) {
        // Climbs parents until a ThemeChooseView turns up; a parent that is not a View, such as
        // the view root, ends the climb with null.
        for (Object parent = view.getParent(); parent != null; parent = ((View) parent).getParent()) {
            if (parent instanceof ThemeChooseView) {
                return (ThemeChooseView) parent;
            }
            if (!(parent instanceof View)) {
                break;
            }
        }
        return null;
    }

    @Test
    public void firstStartShowsTheThemePageAndGoAppliesTheChosenTheme() throws Exception {
        Launcher launcher = LauncherTestAccess.startLauncherFirstRun().get();
        ThemeChooseView guide = findGuide(launcher);
        assertNotNull(guide);
        assertTrue(guide.isShown());
        // While the guide is up, it covers the launch and the drag layer is not shown.
        assertFalse(launcher.findViewById(R.id.drag_layer).isShown());

        launcher.findViewById(R.id.iv_image2).performClick();
        launcher.findViewById(R.id.ripple_go).performClick();
        // Two seconds of looper time lets delayed page changes and the broadcast run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent apply = null;
        // If several apply broadcasts were sent, the last one is the one checked.
        for (Intent intent : sent) {
            if ("newer.galaxya.launcher.ACTION_APPLY_THEME".equals(intent.getAction())) {
                apply = intent;
            }
        }
        assertNotNull(apply);
        assertEquals("newer.galaxya.launcher.animal_bold_line", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertNull(findGuide(launcher));
        assertNotNull(launcher.findViewById(R.id.check_theme));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(launcher)
                .getBoolean("pref_first_run_welcome", true));
    }

    @Test
    public void firstStartWalksShapeAssistantAndCommonAppPagesThenShowsTheDesktop() throws Exception {
        Launcher launcher = LauncherTestAccess.startLauncherFirstRun().get();
        launcher.findViewById(R.id.ripple_go).performClick();
        idle();

        // After right_select and the check_theme confirm, the shape page must be gone and icon
        // shapes in use.
        launcher.findViewById(R.id.right_select).performClick();
        launcher.findViewById(R.id.check_theme).performClick();
        idle();
        assertNull(launcher.findViewById(R.id.check_theme));
        assertTrue(LauncherPrefs.isUseIconShape(launcher));

        // ripple_go is looked up again; the next line proves this match sits inside the assistant
        // page.
        View assistant = launcher.findViewById(R.id.ripple_go);
        assertTrue(findParentPage(assistant) instanceof AssistantChooseView);
        assistant.performClick();
        idle();

        // The desktop stays hidden until the common-apps page is confirmed.
        assertFalse(launcher.findViewById(R.id.drag_layer).isShown());
        launcher.findViewById(R.id.check_common_app_rank).performClick();
        idle();
        assertNull(launcher.findViewById(R.id.check_common_app_rank));
        assertTrue(launcher.findViewById(R.id.drag_layer).isShown());
        // This flag is read from the named PreferenceStore file, not from the default preferences.
        assertTrue(PreferenceStore.getInstance(launcher).getBoolean(PreferenceStore.getPrefsName(launcher),
                "key_already_bind_shortcut", false));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Returns the view itself if it is an AssistantChooseView, otherwise climbs until one is found
     * or the top View is reached; the caller checks which it got.
     */
    private static View findParentPage(View view) {
        View page = view;
        while (page.getParent() instanceof View && !(page instanceof AssistantChooseView)) {
            page = (View) page.getParent();
        }
        return page;
    }
}
