/*
 * Picks an EGL config for a GLSurfaceView in two passes. The first eglChooseConfig call only
 * counts the configs that match configSpec, and the second fills an array of that size. Among
 * those configs, any whose attribute read with 12325 falls below depthSize is dropped. The rest
 * are scored by how far their color attributes are from redSize, greenSize and blueSize, and the
 * lowest score wins. Each failure case reports its own message, and the only non-null result is a
 * config that passed the filter.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public int[] configSpec;
    /**
     * Scratch array that findConfigAttrib writes into; it must hold at least one element before
     * chooseConfig runs.
     */
    public int[] value;
    public int redSize;
    public int greenSize;
    public int blueSize;
    public int depthSize;

    /**
     * Returns 0 when the query fails, so a failed depth read fails the depthSize check whenever
     * depthSize is above 0.
     */
    public final int findConfigAttrib(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, int n) {
        int[] arrn = this.value;
        if (egl10.eglGetConfigAttrib(eGLDisplay, eGLConfig, n, arrn)) {
            return arrn[0];
        }
        return 0;
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] arrn = new int[1];
        // A null config array with size 0 makes EGL store only the match count in arrn[0].
        if (!egl.eglChooseConfig(display, this.configSpec, null, 0, arrn)) {
            ErrorReporter.report("eglChooseConfig failed");
        } else {
            int n = arrn[0];
            if (n > 0) {
                EGLConfig[] eGLConfigArray = new EGLConfig[n];
                if (egl.eglChooseConfig(display, this.configSpec, eGLConfigArray, n, arrn)) {
                    // n now holds the best score so far; starting at 1000 means any real score
                    // wins. With requested 5/6/5, a config of 8/8/8 with 0 alpha scores 3+2+3+0 =
                    // 8, and 5/6/5/0 scores 0.
                    n = 1000;
                    EGLConfig eGLConfig = null;
                    for (int i = 0; i < eGLConfigArray.length; ++i) {
                        EGLConfig eGLConfig2 = eGLConfigArray[i];
                        int n2 = this.findConfigAttrib(egl, display, eGLConfig2, 12325);
                        int n3 = this.findConfigAttrib(egl, display, eGLConfig2, 12326);
                        if (n2 < this.depthSize || n3 < 0) continue;
                        int n4 = this.findConfigAttrib(egl, display, eGLConfig2, 12324);
                        int n5 = this.findConfigAttrib(egl, display, eGLConfig2, 12323);
                        int n6 = this.findConfigAttrib(egl, display, eGLConfig2, 12322);
                        int n7 = this.findConfigAttrib(egl, display, eGLConfig2, 12321);
                        // Distance from the requested color sizes, with no alpha preferred
                        n2 = Math.abs(n4 - this.redSize) + Math.abs(n5 - this.greenSize) + Math.abs(n6 - this.blueSize) + Math.abs(n7);
                        // Ties keep the earlier config because only a strictly lower score
                        // replaces it.
                        if (n2 >= n) continue;
                        n = n2;
                        eGLConfig = eGLConfig2;
                    }
                    if (eGLConfig != null) {
                        return eGLConfig;
                    }
                    ErrorReporter.report("No config chosen");
                } else {
                    ErrorReporter.report("eglChooseConfig#2 failed");
                }
            } else {
                ErrorReporter.report("No configs match configSpec");
            }
        }
        return null;
    }
}
