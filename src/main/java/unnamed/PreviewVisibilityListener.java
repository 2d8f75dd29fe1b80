package unnamed;

/**
 * Host of a LiveWallpaperRenderer: asked for a frame when the picture moved, and told whether the
 * renderer has a picture to show.
 */
public interface PreviewVisibilityListener {
    void requestRender();

    void onScreenStateChanged(boolean visible);
}
