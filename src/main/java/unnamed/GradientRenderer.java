package unnamed;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Fills the wallpaper with a vertical two-colour gradient whose hues turn slowly around the colour
 * wheel: a full turn takes HUE_PERIOD seconds, and the top colour runs HUE_SPREAD degrees ahead of
 * the bottom one.
 */
public final class GradientRenderer extends ApplicationAdapter {
    public static final float HUE_PERIOD = 60f;
    public static final float HUE_SPREAD = 70f;

    public ShapeRenderer shapeRenderer;
    public final Color topColor = new Color();
    public final Color bottomColor = new Color();
    public float time;

    @Override
    public final void create() {
        shapeRenderer = new ShapeRenderer();
    }

    @Override
    public final void resize(int width, int height) {
        shapeRenderer.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        shapeRenderer.updateMatrices();
    }

    @Override
    public final void render() {
        time = (time + Gdx.graphics.getDeltaTime()) % HUE_PERIOD;
        float hue = time / HUE_PERIOD * 360f;
        bottomColor.fromHsv(hue, 0.7f, 0.85f);
        topColor.fromHsv((hue + HUE_SPREAD) % 360f, 0.6f, 0.95f);
        bottomColor.a = 1f;
        topColor.a = 1f;

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // rect colours run counter-clockwise from the lower left corner.
        shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
                bottomColor, bottomColor, topColor, topColor);
        shapeRenderer.end();
    }

    @Override
    public final void dispose() {
        shapeRenderer.dispose();
    }
}
