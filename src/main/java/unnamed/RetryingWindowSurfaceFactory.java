package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class RetryingWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    // Keeps retrying every 10 ms until a window surface could be created.
    @Override
    public final EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        EGLSurface surface = null;
        // Exceptions and null results are treated alike, and there is no retry limit. The method
        // returns only with a non-null surface.
        while (surface == null) {
            try {
                surface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
            } catch (Throwable th) {
                // failures are retried below
            }
            if (surface == null) {
                try {
                    // Interrupts do not end the wait; the loop keeps retrying.
                    Thread.sleep(10L);
                } catch (InterruptedException ignored) {
                }
            }
        }
        return surface;
    }

    @Override
    public final void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        egl.eglDestroySurface(display, surface);
    }
}
