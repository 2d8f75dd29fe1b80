package unnamed;

import android.content.Context;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Three translucent sine waves rolling over a plain background. A wave change broadcast moves on to
 * the next colour scheme. The divider widens the strips a wave is built from, so wide screens draw
 * no more strips than a 1080 pixel one.
 */
public final class WaveRenderer extends ApplicationAdapter {
    /** Width in pixels of one strip of a wave, before the divider is applied. */
    public static final int STRIP_WIDTH = 8;

    /** Per scheme: background, then the three wave colours from back to front (RGBA). */
    public static final int[][] SCHEMES = {
            {0x0B1F3AFF, 0x1E6FD966, 0x36A3F799, 0x8FD3FECC},
            {0x2B0B3AFF, 0x8E2DE266, 0xC04BF099, 0xF08BD2CC},
            {0x0B3A2AFF, 0x11998E66, 0x38EF7D99, 0xB2F7C9CC},
            {0x3A1B0BFF, 0xF7971E66, 0xFFD20099, 0xFFF1A6CC},
    };

    public final Context context;
    public final int divider;
    public WaveReceiver receiver;
    public ShapeRenderer shapeRenderer;
    public final Color color = new Color();
    public int schemeIndex;
    public float time;

    public WaveRenderer(Context context, int divider) {
        this.context = context;
        this.divider = divider;
    }

    /** Called for each wave change broadcast; the next frame uses the new colours. */
    public final void nextScheme() {
        schemeIndex = (schemeIndex + 1) % SCHEMES.length;
    }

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
        time += Gdx.graphics.getDeltaTime();
        int[] scheme = SCHEMES[schemeIndex];
        color.set(scheme[0]);
        Gdx.gl.glClearColor(color.r, color.g, color.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 1; i < scheme.length; i++) {
            color.set(scheme[i]);
            shapeRenderer.setColor(color);
            // Front waves sit lower, are flatter and move faster.
            drawWave(shapeRenderer, width, height * (0.5f - 0.08f * i), height * (0.07f - 0.015f * i),
                    width * (1.2f - 0.2f * i), time * (0.6f + 0.3f * i), STRIP_WIDTH * divider);
        }
        shapeRenderer.end();
    }

    @Override
    public final void dispose() {
        shapeRenderer.dispose();
    }

    /**
     * Fills the area under y = baseline + amplitude * sin(2 * pi * x / wavelength + phase), from
     * the bottom edge up, with two triangles per strip. The renderer must be begun in Filled mode.
     */
    public static void drawWave(ShapeRenderer renderer, int width, float baseline, float amplitude,
                                float wavelength, float phase, int strip) {
        float previousY = baseline + amplitude * MathUtils.sin(phase);
        for (int x = 0; x < width; x += strip) {
            float nextX = x + strip;
            float nextY = baseline + amplitude * MathUtils.sin(MathUtils.PI2 * nextX / wavelength + phase);
            renderer.triangle(x, 0, nextX, 0, x, previousY);
            renderer.triangle(nextX, 0, nextX, nextY, x, previousY);
            previousY = nextY;
        }
    }
}
