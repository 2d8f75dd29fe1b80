package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.WallpaperSetActivity;

import newer.galaxya.launcher.R;

/**
 * Follows the download of the full wallpaper shown by WallpaperSetActivity: the progress bar goes
 * away when the picture is shown; a failed download also tells the user of a network error.
 */
public final class WallpaperLoadListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public WallpaperLoadListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
            DataSource dataSource, boolean isFirstResource) {
        activity.progressBar.setProgress(100);
        activity.progressBar.setVisibility(View.GONE);
        return false;
    }
}
