package unnamed;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.tortadex.wallpaper.GlLiveWallpaperServices;

/**
 * A GLSurfaceView that draws on a wallpaper engine's surface instead of its own: getHolder returns
 * the engine's holder, so the view's GL thread follows the engine's surface. It is never attached
 * to a window; release detaches it by hand, which stops its GL thread.
 */
public final class GlWallpaperView extends GLSurfaceView {
    public final LiveWallpaperEngine engine;

    public GlWallpaperView(LiveWallpaperEngine engine, GlLiveWallpaperServices services) {
        super(services);
        this.engine = engine;
        // The superclass registered itself with its own holder before engine was set.
        engine.getSurfaceHolder().addCallback(this);
    }

    @Override
    public final SurfaceHolder getHolder() {
        return engine != null ? engine.getSurfaceHolder() : super.getHolder();
    }

    public final void release() {
        super.onDetachedFromWindow();
    }
}
