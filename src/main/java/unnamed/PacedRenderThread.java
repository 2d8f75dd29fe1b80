package unnamed;

import android.opengl.GLSurfaceView;

/**
 * Render thread whose frames are paced by a frame clock shared with the other engines' threads.
 */
public final class PacedRenderThread extends RenderThread {
    public final FrameClock frameClock;

    public PacedRenderThread(GLSurfaceView.Renderer renderer, EglConfig configChooser, RendererConfig contextFactory,
                         FrameClock frameClock) {
        super(renderer, configChooser, contextFactory, null);
        this.frameClock = frameClock;
    }

    @Override
    public final void beforeFrame() {
        frameClock.awaitNextFrame();
    }
}
