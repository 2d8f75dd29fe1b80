package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the OpenGL ES renderer of the live-effect wallpaper (GlLiveWallpaperServices),
 * which draws its items' layers on the GPU; there is no GPU here. The stand-in keeps the items,
 * the sensitivities and the paused state the engine gives it, takes new items on the next frame
 * (itemsChanged) and draws nothing; it builds no layers, so layers stays null.
 */
public class LiveEffectRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public float sensitivityX;
    public float sensitivityY;
    public ArrayList<EffectLayer> layers;
    public ArrayList items;
    public boolean itemsChanged;
    public boolean paused;

    public LiveEffectRenderer(Context context) {
        this.context = context;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        items = null;
        layers = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        itemsChanged = false;
    }
}
