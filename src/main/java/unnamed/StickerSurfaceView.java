package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * The GL view that shows a DIY wallpaper through a StickerRenderer. The save screen's preview
 * (setSave(true)) is drawn when asked; the editor's live preview draws continuously so the live
 * stickers move.
 */
public class StickerSurfaceView extends GLSurfaceView {
    private boolean save;

    public StickerSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /** Must come before setRenderer. */
    public void setSave(boolean save) {
        this.save = save;
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        setRenderMode(save ? RENDERMODE_WHEN_DIRTY : RENDERMODE_CONTINUOUSLY);
    }
}
