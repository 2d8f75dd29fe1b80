package unnamed;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class CubePhotoEffect extends LiveEffect {
    public final ArrayList photos = new ArrayList<>();
    /** Paths of the pictures on the cube faces; picturesChanged tells the renderer to reload them. */
    public final ArrayList pictures = new ArrayList<>();
    public boolean preview, picturesChanged;
    public float scale = 1.0f;
    public boolean selected, enabled;

    /**
     * Only the priority varies; the name resource and the key "cube_photo" are fixed.
     */
    public CubePhotoEffect(int priority) {
        super(priority, R.string.live_effect_cube_photo, "cube_photo");
    }
}
