/*
 * libGDX live wallpaper service that draws a GradientRenderer with a default
 * AndroidApplicationConfiguration and exposes a static running flag, true between onCreate and
 * onDestroy, which LiveWallpaperTabView polls.
 */
package com.welrovan.theme.store.livewallpaper.gradient;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import unnamed.GradientRenderer;

public class GradientWallpaperService extends AndroidLiveWallpaperService {
   public static boolean running = false;

   @Override
   public final void onCreate() {
      super.onCreate();
      running = true;
   }

   @Override
   public final void onCreateApplication() {
      super.onCreateApplication();
      this.initialize(new GradientRenderer(), new AndroidApplicationConfiguration());
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      running = false;
   }
}
