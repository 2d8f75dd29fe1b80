/*
 * Shows a cached blurred wallpaper behind the launcher, fading it by scroll position and panning
 * it with the pages. The constructor caches the real display size and enables the view only when
 * pref_wallpaper_blur is true and the device brand is not meizu. setBlurBitmap loads the bitmap
 * and widens the view to at least screen width; setAlpha and setScrollX then map scroll onto
 * opacity and pan. While disabled, setAlpha forces alpha 0 and the other two do nothing.
 */
package com.lanneto.launcher.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.color.LauncherPrefs;

public class WallpaperBlurView extends ImageView implements Insettable {

    private final Launcher mLauncher;
    private boolean mIsChangeWallpaper;
    private boolean mIsEnable;
    private boolean mIsVisible;
    private int screenHeight;
    private int screenWidth;
    private Bitmap blurBitmap;

    public WallpaperBlurView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperBlurView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mIsChangeWallpaper = true;
        this.mIsEnable = true;
        this.mIsVisible = true;
        this.mLauncher = Launcher.getLauncher(context);
        Display defaultDisplay = this.mLauncher.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        this.screenHeight = point.y;
        this.screenWidth = point.x;
        this.mIsEnable = !Build.BRAND.equalsIgnoreCase("meizu") && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_wallpaper_blur", false);
    }

    public final boolean IsChangeWallpaper() {
        return this.mIsChangeWallpaper;
    }

    /**
     * pageWidth is pageCount / (pageSCount - 1). The guard keeps the divisor and pageWidth at 1 or
     * more, so the modulo cannot divide by zero. At exact page positions, where the offset is 0,
     * the alpha stays 0.
     */
    public final void setAlpha(int pos, int pageCount, int pageSCount) {
        float alpha = 0.0f;
        if (!this.mIsEnable) {
            super.setAlpha(alpha);
            return;
        }

        if (pageCount > 0 && pageSCount > 1 && pageCount >= pageSCount - 1) {
            int pageWidth = pageCount / (pageSCount - 1);
            int offset = pos % pageWidth;
            if (offset > 0 && offset < pageWidth) {
                float fraction = (float) offset / pageWidth;
                // Fade in over the first eighth of a page and out over the last eighth
                if (fraction >= 0.0f && fraction < 0.125f) {
                    // With pageWidth 1000, pos 2050 gives fraction 0.05 and alpha 0.4, while pos
                    // 2950 gives 0.95, which the last branch turns into 0.4.
                    fraction *= 8.0f;
                } else if (fraction >= 0.125f && fraction < 0.875f) {
                    fraction = 1.0f;
                } else if (fraction >= 0.875f && fraction <= 1.0f) {
                    fraction = (-8.0f * fraction) + 8.0f;
                }
                // The middle of a scroll is capped at 0.9, so the blur never becomes fully opaque.
                if (fraction >= 0.9f) {
                    fraction = 0.9f;
                }
                alpha = fraction;
            }
        }
        super.setAlpha(alpha);
    }

    public final void setBlurBitmap() {
        if (!this.mIsEnable) {
            return;
        }

        this.blurBitmap = LauncherPrefs.getCacheWallpaperBlur(mLauncher);
        // The display size is re-read each time, so a changed screen size is picked up when the
        // bitmap reloads.
        Display defaultDisplay = this.mLauncher.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        this.screenHeight = point.y;
        this.screenWidth = point.x;
        if (this.blurBitmap != null) {
            int width = this.blurBitmap.getWidth();
            // Scales the bitmap to the screen height and keeps its aspect ratio: 540 × 960 on a
            // 1920-high screen gives width 1080. The width is never set below the screen width.
            int scaledWidth = (int) (((float) this.screenHeight) / ((float) this.blurBitmap.getHeight()) * ((float) width));
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = scaledWidth < this.screenWidth ? this.screenWidth : scaledWidth;
        }
        setImageBitmap(this.blurBitmap);
    }

    @Override
    public void setInsets(Rect insets) {
    }

    public void setIsChangeWallpaper(boolean changed) {
        this.mIsChangeWallpaper = changed;
    }

    /**
     * Enabling also sets the change-wallpaper flag, and disabling clears it.
     */
    public void setIsEnable(boolean enabled) {
        this.mIsEnable = enabled;
        this.mIsChangeWallpaper = enabled;
    }

    public final void setScrollX(float value, int pageCount) {
        if (this.mIsEnable) {
            int width = getWidth();
            if (pageCount > 1) {
                if (width <= 0) {
                    return;
                }
                // The pan is the extra width times value: width 1600, screen 1080 and value 0.5
                // give 260. It is applied only if 1600 - 260 still covers the screen.
                int scroll = (int) (((float) width - this.screenWidth) * value);
                if (width - scroll >= this.screenWidth) {
                    super.setScrollX(scroll);
                }
            }
            // A view no wider than the screen is pinned at scroll 0. A width of 0 or less returned
            // earlier, in the multi-page case, before reaching this reset.
            if (width <= this.screenWidth) {
                super.setScrollX(0);
            }
        }
    }

    public void setVisible(boolean isVisible) {
        if (this.mIsVisible != isVisible) {
            this.mIsVisible = isVisible;
            // Visibility changes only on an actual change, and hidden means GONE, so the view
            // takes no layout space.
            setVisibility(this.mIsVisible ? View.VISIBLE : View.GONE);
        }
    }
}
