package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class RetryingWindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
    // Keeps retrying every 10 ms until a window surface could be created or the thread is interrupted.
    @Override
    public final EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        EGLSurface surface = null;
        // Exceptions and null results are treated alike, and there is no retry limit. The method
        // returns a non-null surface, or null if the thread is interrupted while waiting.
        while (surface == null) {
            try {
                surface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
            } catch (Throwable th) {
                // failures are retried below
            }
            if (surface == null) {
                try {
                    // An interrupt ends the wait and the method returns null.
                    Thread.sleep(10L);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    return null;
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
