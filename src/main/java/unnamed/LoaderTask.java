package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import java.util.ArrayList;

/**
 * Kind 0 lists the live wallpapers bundled with the app for the store's live wallpaper tab, whose
 * view is the target of listener; each is named by its service's label in the manifest, and a
 * service the manifest does not declare is left out. The list goes to listener on the main thread.
 */
public final class LoaderTask extends AsyncTask<Void, Void, ArrayList> {
    private static final Class<?>[] LIVE_WALLPAPER_SERVICES = {
            WaveLiveWallpaperService.class,
            BezierWallpaperService.class,
            Clock2WallpaperService.class,
            XperiaZ01WallpaperServices.class,
            XperiaZ02WallpaperServices.class,
            XperiaZ03WallpaperServices.class,
            GradientWallpaperService.class,
    };

    public final int kind;
    public TypedHolder listener;

    public LoaderTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        Context context = ((LiveWallpaperTabView) listener.target).context;
        PackageManager packageManager = context.getPackageManager();
        ArrayList wallpapers = new ArrayList();
        for (Class<?> service : LIVE_WALLPAPER_SERVICES) {
            try {
                CharSequence label = packageManager.getServiceInfo(new ComponentName(context, service), 0)
                        .loadLabel(packageManager);
                wallpapers.add(new LiveWallpaperItem(service, label.toString()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return wallpapers;
    }

    @Override
    protected void onPostExecute(ArrayList wallpapers) {
        listener.onWallpapersLoaded(wallpapers);
    }
}
