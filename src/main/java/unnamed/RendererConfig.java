package unnamed;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates the EGL context of a render thread for OpenGL ES of the given client version; version 0
 * leaves the version to EGL's default (OpenGL ES 1).
 */
public class RendererConfig implements GLSurfaceView.EGLContextFactory {
    /** EGL_CONTEXT_CLIENT_VERSION. */
    public static final int CONTEXT_CLIENT_VERSION = 0x3098;

    public int version;

    @Override
    public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] attributes = version != 0 ? new int[]{CONTEXT_CLIENT_VERSION, version, EGL10.EGL_NONE} : null;
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
    }

    @Override
    public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
