/*
 * A libGDX live wallpaper: create() loads the picture and picks the wave colour, resize() sets
 * pixel projections, and each render() frame draws the picture and then four blended wave bands.
 * offsetChange() updates scrollOffset, which render() reads to shift the waves' phase. dispose()
 * frees what create() made, so it must come after create().
 */
package unnamed;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.io.File;

/**
 * Xperia Z style wallpaper: the chosen picture scaled to cover the screen (a dark fill when there is
 * none) with four translucent waves of the style's colour flowing over its lower half. The waves
 * follow the home screen's scrolling.
 */
public final class WallpaperApplicationListener implements ApplicationListener, AndroidWallpaperListener {
    /** Wave colour per style number (RGB); unknown numbers use the first. */
    public static final int[] STYLE_COLORS = {0x4FC3F7, 0x81D4FA, 0xF48FB1, 0xA5D6A7, 0xFFCC80, 0xB39DDB};

    public final AndroidLiveWallpaperService service;
    public final WallpaperBackground background;
    public SpriteBatch batch;
    public ShapeRenderer shapeRenderer;
    public Texture texture;
    public final Color waveColor = new Color();
    /**
     * In pixels, starting at the background's start offset; render() divides it by the screen
     * width.
     */
    public float scrollOffset;
    /**
     * Seconds summed from frame deltas; it drives the waves' own motion.
     */
    public float time;

    public WallpaperApplicationListener(AndroidLiveWallpaperService service, WallpaperBackground background) {
        this.service = service;
        this.background = background;
    }

    @Override
    public final void create() {
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        File file = new File(background.path);
        // An empty or missing path gives no file, so texture stays null and render() only clears
        // to the dark colour.
        if (file.isFile()) {
            texture = new Texture(Gdx.files.absolute(background.path));
        }
        int style;
        try {
            style = Integer.parseInt(background.style);
        } catch (NumberFormatException e) {
            style = 0;
        }
        Color.rgb888ToColor(waveColor, STYLE_COLORS[style >= 0 && style < STYLE_COLORS.length ? style : 0]);
        scrollOffset = background.startOffset;
    }

    @Override
    public final void resize(int width, int height) {
        batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        shapeRenderer.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        shapeRenderer.updateMatrices();
    }

    @Override
    public final void render() {
        time += Gdx.graphics.getDeltaTime();
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        Gdx.gl.glClearColor(0.04f, 0.06f, 0.12f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (texture != null) {
            // Cover scaling: a 500x1000 picture on a 1080x1920 screen takes scale max(2.16, 1.92)
            // = 2.16, so it becomes 1080x2160 drawn at y = -120, cropping 120 px top and bottom.
            float scale = Math.max((float) width / texture.getWidth(), (float) height / texture.getHeight());
            float drawWidth = texture.getWidth() * scale;
            float drawHeight = texture.getHeight() * scale;
            batch.begin();
            batch.draw(texture, (width - drawWidth) / 2f, (height - drawHeight) / 2f, drawWidth, drawHeight);
            batch.end();
        }

        // Blending lets the waves' alpha (0.18, 0.26, 0.34, 0.42) show the picture beneath.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 0; i < 4; i++) {
            shapeRenderer.setColor(waveColor.r, waveColor.g, waveColor.b, 0.18f + 0.08f * i);
            // Each wave runs at its own speed (0.4 to 0.85). One screen width of scroll shifts
            // wave i's phase by i + 1, so later waves move more.
            float phase = time * (0.4f + 0.15f * i) + (scrollOffset / width) * (i + 1);
            // Wave 0 gets 0.45 and 0.05 of the height and 1.5 widths; each later wave steps these
            // down, to 0.24, 0.026 and 0.75 widths for wave 3.
            WaveRenderer.drawWave(shapeRenderer, width, height * (0.45f - 0.07f * i), height * (0.05f - 0.008f * i),
                    width * (1.5f - 0.25f * i), phase, WaveRenderer.STRIP_WIDTH);
        }
        shapeRenderer.end();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        // The texture needs its own null check because create() may not have made one.
        batch.dispose();
        shapeRenderer.dispose();
        if (texture != null) {
            texture.dispose();
        }
    }

    /** The waves shift with the launcher's horizontal scroll, measured from the start offset. */
    @Override
    public final void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                   int xPixelOffset, int yPixelOffset) {
        // The pixel offset is taken from the start offset rather than added to scrollOffset, so
        // repeated calls do not accumulate.
        scrollOffset = background.startOffset - xPixelOffset;
    }

    @Override
    public final void previewStateChange(boolean isPreview) {
    }

    @Override
    public final void iconDropped(int x, int y) {
    }
}
