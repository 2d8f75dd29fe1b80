/*
 * Picks an EGL config for a GLSurfaceView: configSpec asks EGL for every config meeting the
 * minimum sizes, and chooseConfig keeps the one with enough depth whose red, green and blue sizes
 * differ least in total from the wanted values.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an EGL config with at least the given colour and depth sizes (and OpenGL ES 2 support
 * when version is 2), preferring the one whose colour sizes come closest to redSize, greenSize and
 * blueSize. Those start at the requested minimums and may be changed before the first choice.
 */
public class EglConfig implements GLSurfaceView.EGLConfigChooser {
    /** EGL_OPENGL_ES2_BIT for EGL_RENDERABLE_TYPE. */
    public static final int OPENGL_ES2_BIT = 4;

    /**
     * Attribute and value pairs ending with EGL_NONE; version 2 adds the renderable type so only
     * ES 2 capable configs match.
     */
    public final int[] configSpec;
    public int redSize;
    public int greenSize;
    public int blueSize;
    public final int depthSize;

    public EglConfig(int red, int green, int blue, int depth, int version) {
        redSize = red;
        greenSize = green;
        blueSize = blue;
        depthSize = depth;
        configSpec = version == 2
                ? new int[]{EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE, green, EGL10.EGL_BLUE_SIZE, blue,
                EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_RENDERABLE_TYPE, OPENGL_ES2_BIT, EGL10.EGL_NONE}
                : new int[]{EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE, green, EGL10.EGL_BLUE_SIZE, blue,
                EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_NONE};
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] count = new int[1];
        // The first call passes no array, only counting the matches so the array can be sized.
        if (!egl.eglChooseConfig(display, configSpec, null, 0, count) || count[0] <= 0) {
            throw new IllegalArgumentException("No EGL config matches");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, configSpec, configs, configs.length, count);
        EGLConfig best = null;
        int bestDistance = Integer.MAX_VALUE;
        int[] value = new int[1];
        for (EGLConfig config : configs) {
            // A failed query reads as 0, so such a config is skipped whenever a depth is required.
            if (attribute(egl, display, config, EGL10.EGL_DEPTH_SIZE, value) < depthSize) {
                continue;
            }
            // Example: wanting 5, 6 and 5, an 8/8/8 config scores 3 + 2 + 3 = 8 while a 5/6/5
            // config scores 0 and wins; on equal scores the earlier config stays, as the test is
            // strict.
            int distance = Math.abs(attribute(egl, display, config, EGL10.EGL_RED_SIZE, value) - redSize)
                    + Math.abs(attribute(egl, display, config, EGL10.EGL_GREEN_SIZE, value) - greenSize)
                    + Math.abs(attribute(egl, display, config, EGL10.EGL_BLUE_SIZE, value) - blueSize);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = config;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("No EGL config chosen");
        }
        return best;
    }

    /**
     * Reads one attribute through the caller's out array, giving 0 when the query fails.
     */
    public static int attribute(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : 0;
    }
}
