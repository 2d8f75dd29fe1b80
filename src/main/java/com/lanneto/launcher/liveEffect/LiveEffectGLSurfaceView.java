/*
 * Draws a ParticleItem's particles as textured quads on a translucent GLES 2 surface. The UI
 * thread only hands data to the renderer, the item through setItem and touch points through touch,
 * via volatile fields; all GL work happens on the render thread. Each frame compares the wanted
 * item with the loaded one and, when they differ, frees the old textures, uploads the new bitmaps
 * and scatters fresh particles; surface creation or resizing forces the same reload. Every
 * particle is then moved by the elapsed time, pushed by any pending touch, wrapped at the screen
 * edges and drawn.
 */
package com.lanneto.launcher.liveEffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanneto.launcher.liveEffect.particle.ParticleItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Translucent GLES 2 surface that draws the particle effects (weather, flowers, leaves, fireflies,
 * bubbles, music notes ...) of a ParticleItem over what lies behind it. Particles of even motion
 * modes fall from the top and sway, those of odd modes rise from the bottom; a touch blows the
 * particles near it away. For any other item, or none, the view is hidden.
 */
public class LiveEffectGLSurfaceView extends GLSurfaceView {
    private final ParticleRenderer mRenderer = new ParticleRenderer();
    /**
     * Set by setLiveEffectItem; while false, onResume does not restart the render thread.
     */
    private boolean mShown;

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        // 8 bits per channel including alpha, which the translucent surface needs; 16-bit depth,
        // no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Above any other surface view in the window, yet still behind the window's own views.
        setZOrderMediaOverlay(true);
        // Keeps the context, and so the textures, across pause where the device allows.
        setPreserveEGLContextOnPause(true);
        setRenderer(mRenderer);
    }

    public void setLiveEffectItem(LiveEffectItem item) {
        // Any other kind of item, or null, hides the view and clears the renderer.
        ParticleItem particleItem = item instanceof ParticleItem ? (ParticleItem) item : null;
        mRenderer.setItem(particleItem);
        mShown = particleItem != null;
        setVisibility(mShown ? View.VISIBLE : View.GONE);
        // onResume leaves the render thread paused while nothing is shown, so showing resumes it.
        if (mShown) {
            onResume();
        }
    }

    /**
     * Pushes the particles near the touch point away from it. The event is never consumed.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int[] location = new int[2];
            // Raw coordinates are screen-based; subtracting the view's screen position gives view
            // pixels, the space the particles live in.
            getLocationOnScreen(location);
            mRenderer.touch(event.getRawX() - location[0], event.getRawY() - location[1]);
        }
        return false;
    }

    @Override
    public void onResume() {
        if (mShown) {
            super.onResume();
        }
    }

    /**
     * Stops drawing for good and lets the renderer free its textures.
     */
    public void destroy() {
        // Clearing the item first makes any frame still drawn come out empty.
        mRenderer.setItem(null);
        onPause();
    }

    private class ParticleRenderer implements Renderer {
        /**
         * Positions arrive in view pixels; dividing by uScreen, doubling and subtracting 1 maps
         * them to -1..1, and y is negated because GL's y points up: (0,0) becomes the top-left
         * corner (-1,1).
         */
        private static final String VERTEX_SHADER =
                "attribute vec2 aPosition;\n"
                        + "attribute vec2 aTexCoord;\n"
                        + "uniform vec2 uScreen;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  vec2 p = aPosition / uScreen * 2.0 - 1.0;\n"
                        + "  gl_Position = vec4(p.x, -p.y, 0.0, 1.0);\n"
                        + "  vTexCoord = aTexCoord;\n"
                        + "}\n";
        private static final String FRAGMENT_SHADER =
                "precision mediump float;\n"
                        + "uniform sampler2D uTexture;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                        + "}\n";

        private final Random mRandom = new Random();
        /**
         * One quad: 4 vertices of x, y, u, v, 16 floats of 4 bytes; direct and in native order, as
         * glVertexAttribPointer requires.
         */
        private final FloatBuffer mVertices = ByteBuffer.allocateDirect(16 * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        private volatile ParticleItem mItem;
        /**
         * Render thread only; a reference that differs from mItem triggers load.
         */
        private ParticleItem mLoadedItem;
        private int[] mTextures = new int[0];
        private float[][] mParticles = new float[0][];
        private int mProgram;
        private int mWidth;
        private int mHeight;
        private long mLastTime;
        /**
         * -1 means no touch is pending; onDrawFrame clears it after one frame, so each touch acts
         * once.
         */
        private volatile float mTouchX = -1;
        private volatile float mTouchY = -1;

        void setItem(ParticleItem item) {
            mItem = item;
        }

        void touch(float x, float y) {
            mTouchX = x;
            mTouchY = y;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            mProgram = GLES20.glCreateProgram();
            GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(mProgram);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // A new surface can mean a new context whose textures are gone, so the next frame
            // reloads them.
            mLoadedItem = null;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            mWidth = width;
            mHeight = height;
            mLoadedItem = null;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            ParticleItem item = mItem;
            // Texture work must run here, on the thread that owns the context.
            if (item != mLoadedItem) {
                load(item);
            }
            if (item == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // Elapsed seconds, 0 on the first frame and capped at 0.1: after a 2 s stall the
            // particles move only 0.1 s worth instead of jumping.
            float seconds = mLastTime == 0 ? 0 : Math.min(now - mLastTime, 100) / 1000f;
            mLastTime = now;

            GLES20.glUseProgram(mProgram);
            GLES20.glUniform2f(GLES20.glGetUniformLocation(mProgram, "uScreen"), mWidth, mHeight);
            int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
            for (float[] particle : mParticles) {
                move(particle, seconds);
                float half = particle[4] / 2;
                mVertices.clear();
                // Corners in triangle-strip order top-left, top-right, bottom-left, bottom-right,
                // each with texture coordinates 0 or 1.
                mVertices.put(new float[]{
                        particle[0] - half, particle[1] - half, 0, 0,
                        particle[0] + half, particle[1] - half, 1, 0,
                        particle[0] - half, particle[1] + half, 0, 1,
                        particle[0] + half, particle[1] + half, 1, 1});
                mVertices.position(0);
                // Stride 16 bytes; positions start at float 0, texture coordinates at float 2.
                GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, mVertices);
                GLES20.glEnableVertexAttribArray(position);
                mVertices.position(2);
                GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, mVertices);
                GLES20.glEnableVertexAttribArray(texCoord);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[(int) particle[6]]);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            }
            // Only X is cleared, as move tests X alone to see a pending touch.
            mTouchX = -1;
        }

        /**
         * A particle is {x, y, horizontal speed, vertical speed, size, sway phase, texture index,
         * mode}; sizes and speeds scale with the screen width.
         */
        private void load(ParticleItem item) {
            GLES20.glDeleteTextures(mTextures.length, mTextures, 0);
            mLoadedItem = item;
            if (item == null) {
                mTextures = new int[0];
                mParticles = new float[0][];
                return;
            }
            int[] resIds = item.getParticleResIds();
            mTextures = new int[resIds.length];
            GLES20.glGenTextures(resIds.length, mTextures, 0);
            for (int i = 0; i < resIds.length; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resIds[i]);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                        GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                        GLES20.GL_LINEAR);
                if (bitmap != null) {
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    bitmap.recycle();
                }
            }
            mParticles = new float[item.getParticleCount()][];
            for (int i = 0; i < mParticles.length; i++) {
                float[] particle = new float[8];
                // Slot of this particle's resource among the textures.
                particle[6] = indexOf(resIds, item.getParticleResId(i));
                particle[7] = item.getParticleMode(i);
                // A random starting height spreads the particles over the screen instead of having
                // them all enter together.
                reset(particle, mRandom.nextFloat() * mHeight);
                mParticles[i] = particle;
            }
        }

        private int indexOf(int[] values, int value) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == value) return i;
            }
            return 0;
        }

        private void reset(float[] particle, float y) {
            // Odd modes rise, even ones fall.
            boolean rising = ((int) particle[7]) % 2 == 1;
            // At width 1080, unit is 108: drift -54..54 px/s, vertical speed 108..324 px/s, size
            // about 32..76 px.
            float unit = mWidth / 10f;
            particle[0] = mRandom.nextFloat() * mWidth;
            particle[1] = y;
            particle[2] = (mRandom.nextFloat() - 0.5f) * unit;
            particle[3] = (0.5f + mRandom.nextFloat()) * unit * 2 * (rising ? -1 : 1);
            particle[4] = (0.3f + mRandom.nextFloat() * 0.4f) * unit;
            particle[5] = mRandom.nextFloat() * 6.28f;
        }

        private void move(float[] particle, float seconds) {
            // Phase gains 2 rad/s, a sway period near 3.1 s; the sine term swings x by width/40
            // either way, 27 px at width 1080.
            particle[5] += seconds * 2;
            particle[0] += (particle[2] + (float) Math.sin(particle[5]) * mWidth / 20f) * seconds;
            particle[1] += particle[3] * seconds;
            if (mTouchX >= 0) {
                float dx = particle[0] - mTouchX;
                float dy = particle[1] - mTouchY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                // Particles within a fifth of the width move away by half the gap to that reach:
                // at width 1080 the reach is 216, so one 116 px away is pushed 50 px.
                float reach = mWidth / 5f;
                // distance > 0 keeps the division defined for a particle exactly under the finger.
                if (distance > 0 && distance < reach) {
                    particle[0] += dx / distance * (reach - distance) / 2;
                    particle[1] += dy / distance * (reach - distance) / 2;
                }
            }
            float margin = particle[4];
            // Once a particle is fully off one edge by its own size, it re-enters beyond the
            // opposite edge with a new random x, speeds and size.
            if (particle[1] > mHeight + margin) {
                reset(particle, -margin);
            } else if (particle[1] < -margin) {
                reset(particle, mHeight + margin);
            }
        }

        private int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }
    }
}
