/*
 * Tests of CustomVideoSelectorActivity cover its video wallpaper flow. On setup it starts a
 * GET_CONTENT picker, and onVideosSelected starts VideoClipActivity with an output path inside
 * outputDir. The clip result with request code 10001 then goes one of two ways: on OK the activity
 * writes cfg.txt with the returned speed, stores the wallpaper type and name, and opens the system
 * live wallpaper chooser; on cancel it deletes the folder and finishes. tearDown clears the static
 * packName cache in CloseableUtils by reflection so later tests start without it.
 */
package com.tortadex.video.GL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tortadex.wallpaper.LiveWallpaperServices;
import com.videoclip.VideoClipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.CloseableUtils;
import unnamed.FileIo;

@RunWith(RobolectricTestRunner.class)
public class J86_VideoWallpaperTest {

    @After
    public void tearDown() throws Exception {
        // The applied wallpaper's name is cached for the process; other tests start without it.
        java.lang.reflect.Field packName = CloseableUtils.class.getDeclaredField("packName");
        packName.setAccessible(true);
        // packName is static, so the instance argument of Field.set is ignored and may be null.
        packName.set(null, null);
    }

    @Test
    public void pickedVideoIsClippedSavedWithItsSpeedAndSetAsLiveWallpaper() throws Exception {
        CustomVideoSelectorActivity activity =
                Robolectric.buildActivity(CustomVideoSelectorActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The first activity started at setup is the content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());

        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.parse("content://media/external/video/media/7"));
        // Called directly with one URI, in place of a result from the picker.
        activity.onVideosSelected(picked);
        Intent clip = shadow.getNextStartedActivity();
        assertEquals(new ComponentName(activity, VideoClipActivity.class), clip.getComponent());
        String output = clip.getStringExtra("video_output_path");
        // The clip screen is told to write video.mp4 inside the activity's output folder.
        assertEquals(activity.outputDir + File.separator + "video.mp4", output);

        // The clip screen writes the video and answers with its speed.
        try (FileOutputStream out = new FileOutputStream(output)) {
            // Only a short file is written at the output path before the result is delivered.
            out.write(new byte[]{0, 0, 0, 24});
        }
        // The 1.5 speed from the result extra ends up in cfg.txt as JSON.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("video_speed", 1.5f));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"speed\":1.5}", FileIo.readText(activity.outputDir + File.separator + "cfg.txt"));
        // The stored wallpaper type must be 12.
        assertEquals(12, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_live_wallpaper_type", 0));
        assertEquals(activity.wallpaperName, PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_live_wallpaper_name", ""));
        // The service is not running yet, so the system preview of the video wallpaper opens.
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        // The chooser is aimed at LiveWallpaperServices through the component extra.
        assertEquals(new ComponentName(activity, LiveWallpaperServices.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // pendingSetup stays true while the system chooser is open.
        assertTrue(activity.pendingSetup);
    }

    @Test
    public void cancelledClipDeletesTheFolderAndCloses() {
        CustomVideoSelectorActivity activity =
                Robolectric.buildActivity(CustomVideoSelectorActivity.class).setup().get();
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.parse("content://media/external/video/media/8"));
        activity.onVideosSelected(picked);
        // The output folder already exists once a video is selected.
        assertTrue(new File(activity.outputDir).exists());

        // A cancelled result carries no data intent.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);

        assertTrue(!new File(activity.outputDir).exists());
        assertTrue(activity.isFinishing());
    }
}
