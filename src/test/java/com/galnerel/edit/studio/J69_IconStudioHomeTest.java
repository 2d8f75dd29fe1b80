/*
 * Robolectric test, run in native graphics mode so PNG encoding and decoding work. It writes a
 * saved pack to disk, opens the home activity and checks its grid. A pack is a folder under
 * icon_studio/configs in the external files dir holding configs.json with its title and a
 * preview.png.
 */
package com.galnerel.edit.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import newer.galaxya.launcher.R;

/**
 * J69, the Icon Studio pack list: saved packs show as tiles (preview picture and title) of a
 * three-column grid; a tile opens its pack in the editor and the create button opens the editor on a new pack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J69_IconStudioHomeTest {

    @Test
    public void savedPacksAreListedAndOpen() throws Exception {
        // This activity is built without setup only to reach getExternalFilesDir. The one set up
        // after the files exist is the one tested.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        File pack = new File(home.getExternalFilesDir(null), "icon_studio/configs/MyIconPack 1");
        pack.mkdirs();
        Files.write(new File(pack, "configs.json").toPath(),
                "{\"title\":\"MyIconPack 1\"}".getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = Files.newOutputStream(new File(pack, "preview.png").toPath())) {
            // An 8x8 bitmap, so the tile's decoded preview can be recognised by its width of 8.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        RecyclerView grid = home.findViewById(R.id.pack_list);
        // The list may fill after setup returns. Each round idles the looper, lays the grid out
        // again and sleeps 10 ms, for up to 200 rounds, until the adapter has an item and a child
        // view exists.
        for (int i = 0; i < 200 && (grid.getAdapter().getItemCount() == 0 || grid.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Raw ints used as measure specs have zero mode bits, so this is UNSPECIFIED with
            // sizes 1080 and 1920.
            grid.measure(1080, 1920);
            grid.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());
        TextView title = grid.getChildAt(0).findViewById(R.id.title);
        assertEquals("MyIconPack 1", title.getText().toString());
        ImageView preview = grid.getChildAt(0).findViewById(R.id.preview);
        assertEquals(8, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        grid.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The pack's folder name goes to the editor as the "config" extra; the create button sends
        // an empty string.
        assertEquals("MyIconPack 1", open.getStringExtra("config"));

        home.findViewById(R.id.create_button).performClick();
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getStringExtra("config").isEmpty());
    }
}
