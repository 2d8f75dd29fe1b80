package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the OpenGL ES renderer of the DIY sticker wallpaper, which draws the background
 * and the sticker layers (animating the frames) on the GPU; there is no GPU here. The stand-in
 * keeps the background and the stickers it is given and only clears the surface.
 */
public class StickerRenderer implements GLSurfaceView.Renderer {
    public Bitmap background;
    public final ArrayList<Sticker> stickers = new ArrayList<>();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
