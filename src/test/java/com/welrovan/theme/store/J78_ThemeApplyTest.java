package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ThemeInfo;

@RunWith(RobolectricTestRunner.class)
public class J78_ThemeApplyTest {

    private Intent lastApplyBroadcast(Activity activity) {
        List<Intent> sent = Shadows.shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent found = null;
        for (Intent intent : sent) {
            if ((activity.getPackageName() + ".ACTION_APPLY_THEME").equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void applyingABuiltInThemeTellsTheLauncherAndMarksItApplied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeView themes = new MineThemeView(activity, null);
        activity.setContentView(themes);
        themes.setApply(null);
        themes.onCreate(null);
        themes.onStart();
        ThemeInfo oRound = (ThemeInfo) themes.mThemeDataList.get(1);
        assertEquals("com.oro.launcher.o.round", oRound.packageName);
        assertFalse(oRound.applied);

        new ThemeApplyTask(themes).run();
        ShadowLooper.idleMainLooper();

        Intent broadcast = lastApplyBroadcast(activity);
        assertEquals("com.oro.launcher.o.round", broadcast.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals(activity.getPackageName(), broadcast.getPackage());
        assertTrue(oRound.applied);
        assertEquals("com.oro.launcher.o.round", themes.mApplyThemePkg);
    }

    @Test
    public void applyingTheThemeAlreadyInUseSendsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeView themes = new MineThemeView(activity, null);
        themes.setApply("com.oro.launcher.o.round");
        themes.onCreate(null);
        themes.onStart();

        new ThemeApplyTask(themes).run();

        assertEquals(null, lastApplyBroadcast(activity));
        assertTrue(((ThemeInfo) themes.mThemeDataList.get(1)).applied);
    }
}
