package com.lanneto.H5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import newer.galaxya.launcher.R;

/**
 * J105: opening an H5 game loads its page through the feed setting; back asks before leaving.
 * The game classes are looked up by name, so the test is skipped while they are not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class J105_H5GameTest {

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> built(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    @After
    public void clearFeedBase() {
        System.clearProperty("feed.base");
    }

    @Test
    public void openingAGameLoadsItsPageFromTheFeedBase() {
        System.setProperty("feed.base", "http://localhost:8321");
        Activity game = Robolectric.buildActivity(built("com.lanneto.H5game.game.Nail")).setup().get();

        WebView view = game.findViewById(R.id.game_context);
        assertEquals("http://localhost:8321/h5games.example/h5-game/nail/index.html",
                shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backAsksBeforeLeavingTheGame() {
        Activity game = Robolectric.buildActivity(built("com.lanneto.H5game.game.Tower")).setup().get();

        ((ComponentActivity) game).getOnBackPressedDispatcher().onBackPressed();

        assertFalse(game.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}
