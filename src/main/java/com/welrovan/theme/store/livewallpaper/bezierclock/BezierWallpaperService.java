/*
 * Live wallpaper service that loads an optional background image at creation and keeps a static
 * running flag, set in onCreate and cleared in onDestroy, which LiveWallpaperTabView polls; each
 * engine is a BezierEngine built with this service.
 */
package com.welrovan.theme.store.livewallpaper.bezierclock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.service.wallpaper.WallpaperService;

import java.io.File;

import unnamed.BezierEngine;

public class BezierWallpaperService extends WallpaperService {
   public static boolean running = false;
   public Bitmap backgroundBitmap;
   public Matrix matrix;

   @Override
   public final void onCreate() {
      super.onCreate();
      String path = this.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString("bezier_clock_wallpaper_background_path", "");
      File file = new File(path);
      // A missing path or a directory leaves backgroundBitmap null, and decodeFile also returns
      // null for an image it cannot decode.
      if (file.exists() && !file.isDirectory()) {
         Bitmap bitmap = BitmapFactory.decodeFile(path);
         if (bitmap != null) {
            this.backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
         }
      }

      this.matrix = new Matrix();
      running = true;
   }

   @Override
   public final Engine onCreateEngine() {
      return new BezierEngine(this);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      running = false;
   }
}
