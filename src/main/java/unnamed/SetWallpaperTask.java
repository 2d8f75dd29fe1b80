package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrovan.theme.store.WallpaperSetActivity;

import newer.galaxya.launcher.R;

/**
 * Sets the picture shown in the preview of WallpaperSetActivity as the wallpaper of the screens
 * in which (WallpaperManager.FLAG_SYSTEM 1, FLAG_LOCK 2, or 3 for both), scaled to fill the
 * screen, and tells the launcher. When it is set the user is told and the preview closes; while
 * the picture is not shown yet nothing is set.
 */
public final class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final WallpaperSetActivity activity;
    public final int which;

    public SetWallpaperTask(Context context, WallpaperSetActivity activity, int which) {
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.which = which;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Drawable drawable = activity.wallpaperImageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap picture = ((BitmapDrawable) drawable).getBitmap();
        if (picture == null) {
            return false;
        }
        PointF screenSize = WallpaperHelper.getScreenSize(
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Bitmap bitmap = WallpaperHelper.scaleBitmap(picture, screenSize);
        WallpaperHelper.setWallpaperWithFlags(context, bitmap, screenSize, which);
        WallpaperHelper.notifyWallpaperChanged(context);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            Toast.makeText(context, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
