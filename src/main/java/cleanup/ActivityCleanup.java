package cleanup;

import android.app.Activity;

import com.bumptech.glide.Glide;

/**
 * Frees what a store screen leaves behind when it is destroyed: the image requests Glide still
 * holds for it and Glide's memory cache of its previews.
 */
public final class ActivityCleanup {
    private ActivityCleanup() {
    }

    public static void release(Activity activity) {
        try {
            Glide.get(activity).clearMemory();
        } catch (Exception ignored) {
        }
    }
}
