package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the 3D wallpaper grid: additions, removals and moves animate as usual, but a
 * changed item (a download's progress, for instance) is redrawn in place instead of cross-fading.
 */
public final class WallpaperItemAnimator extends DefaultItemAnimator {
    public WallpaperItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
