/*
 * Clears a transparent GL surface each frame and lets the touch handler draw onto it with one
 * shared ShapeRenderer. The renderer exists only after create, so resize and render need create
 * first; the handler may stay null, leaving an empty transparent frame.
 */
package unnamed;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Renders the touch effect on a transparent GL surface: each frame is cleared to transparent and
 * the touch handler draws its live points.
 */
public final class EffectApplicationListener implements ApplicationListener {
    private TouchEffectHandler mTouchHandler;
    private ShapeRenderer mRenderer;

    public void setTouchHandler(TouchEffectHandler touchHandler) {
        mTouchHandler = touchHandler;
    }

    @Override
    public void create() {
        mRenderer = new ShapeRenderer();
    }

    @Override
    public void resize(int width, int height) {
        // The projection maps GL units one to one onto surface pixels, with the origin at the
        // bottom left.
        mRenderer.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (mTouchHandler != null) {
            // Alpha blending lets partly transparent shapes mix over the cleared transparent
            // frame.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            mTouchHandler.draw(mRenderer, Gdx.graphics.getHeight());
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        if (mRenderer != null) {
            mRenderer.dispose();
        }
    }
}
