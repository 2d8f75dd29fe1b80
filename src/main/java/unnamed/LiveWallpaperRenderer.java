package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a 3D parallax wallpaper with OpenGL ES 2: the layer pictures listed in the default
 * preferences ("picURL_0", "picURL_1", ... with their count in "picURL_size"; the "picPreURL" list
 * for a preview), back layer first, each shifted by the tilt more than the one behind it.
 *
 * The tilt comes in as a target offset (gravity, about -9.8 to 9.8 on each axis). While started, a
 * task on executor eases the current offset a tenth of the way towards the target every frame and
 * asks the view for a frame when it moved. Sensitivities scale the tilt, 0.5 by default.
 */
public final class LiveWallpaperRenderer implements GLSurfaceView.Renderer {
    public static final long STEP_MILLIS = 16L;
    /** Farthest the front layer moves, as a fraction of the screen; layers are enlarged to match. */
    public static final float MAX_SHIFT = 0.06f;
    public static final float GRAVITY = 9.8f;

    public static final String VERTEX_SHADER =
            "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "uniform vec2 uShift;\n"
            + "uniform vec2 uScale;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(aPosition * uScale + uShift, 0.0, 1.0);\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";
    /** A full-screen quad as a triangle strip: x, y, u, v per corner. */
    public static final float[] QUAD = {-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    public final Context context;
    public final PreviewVisibilityListener view;
    public final boolean preview;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public Future task;
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    public volatile float targetX;
    public volatile float targetY;
    public volatile float currentX;
    public volatile float currentY;
    public float baseX;
    public float baseY;
    /** Set when the layer list changed; the next frame loads the pictures again. */
    public volatile boolean reloadPending = true;
    public final ArrayList<int[]> layers = new ArrayList<>();
    public FloatBuffer quad;
    public int program;
    public int width;
    public int height;

    public LiveWallpaperRenderer(Context context, PreviewVisibilityListener view, boolean preview) {
        this.context = context;
        this.view = view;
        this.preview = preview;
    }

    /** Places the picture at this offset from its base at once. */
    public final void setOffset(float x, float y) {
        currentX = baseX + x;
        currentY = baseY + y;
        view.requestRender();
    }

    public final void setTargetOffset(float x, float y) {
        targetX = x;
        targetY = y;
    }

    /**
     * Rotation vector input (x and y of the device's rotation, -1..1) moves the picture's base,
     * scaled by the sensitivities like the gravity offset.
     */
    public final void updateRotation(float x, float y) {
        baseX = clamp(x * sensitivityX * 2f);
        baseY = clamp(y * sensitivityY * 2f);
    }

    /** Starts easing towards the target, unless already running or the executor was shut down. */
    public final void start() {
        if (executor.isShutdown() || (task != null && !task.isDone())) {
            return;
        }
        task = executor.scheduleAtFixedRate(this::step, 0L, STEP_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** One easing step; asks for a frame only when the picture moved visibly. */
    public final void step() {
        float goalX = baseX + clamp(targetX / GRAVITY * sensitivityX * 2f);
        float goalY = baseY + clamp(targetY / GRAVITY * sensitivityY * 2f);
        float deltaX = (goalX - currentX) * 0.1f;
        float deltaY = (goalY - currentY) * 0.1f;
        if (Math.abs(deltaX) < 0.0005f && Math.abs(deltaY) < 0.0005f) {
            return;
        }
        currentX += deltaX;
        currentY += deltaY;
        view.requestRender();
    }

    public static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }

    /** The picture paths of the current list, in layer order, back first. */
    public final ArrayList<String> layerPaths() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String prefix = preview ? "picPreURL" : "picURL";
        ArrayList<String> paths = new ArrayList<>();
        int size = preferences.getInt(prefix + "_size", 0);
        for (int i = 0; i < size; i++) {
            String path = preferences.getString(prefix + "_" + i, null);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        // A new context holds none of the old textures.
        layers.clear();
        reloadPending = true;
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        reloadPending = true;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (reloadPending) {
            reloadPending = false;
            loadLayers();
            view.onScreenStateChanged(!layers.isEmpty());
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (layers.isEmpty()) {
            return;
        }
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        int shift = GLES20.glGetUniformLocation(program, "uShift");
        int scale = GLES20.glGetUniformLocation(program, "uScale");
        for (int i = 0; i < layers.size(); i++) {
            int[] layer = layers.get(i);
            // Depth runs from 1/n for the back layer to 1 for the front one.
            float depth = (i + 1f) / layers.size();
            float[] fit = coverScale(layer[1], layer[2]);
            GLES20.glUniform2f(scale, fit[0] * (1f + MAX_SHIFT * depth), fit[1] * (1f + MAX_SHIFT * depth));
            GLES20.glUniform2f(shift, currentX * MAX_SHIFT * depth, currentY * MAX_SHIFT * depth);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layer[0]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    /** Scale of the full-screen quad that makes a picture of this size cover the surface. */
    public final float[] coverScale(int pictureWidth, int pictureHeight) {
        float picture = (float) pictureWidth / pictureHeight;
        float screen = (float) width / height;
        return picture > screen ? new float[]{picture / screen, 1f} : new float[]{1f, screen / picture};
    }

    /** Replaces the textures by the pictures now listed; unreadable ones are skipped. */
    public final void loadLayers() {
        for (int[] layer : layers) {
            GLES20.glDeleteTextures(1, layer, 0);
        }
        layers.clear();
        for (String path : layerPaths()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                continue;
            }
            int[] layer = {0, bitmap.getWidth(), bitmap.getHeight()};
            GLES20.glGenTextures(1, layer, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layer[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
            layers.add(layer);
        }
    }
}
