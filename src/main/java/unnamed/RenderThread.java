/*
 * The host feeds this thread from outside: surfaceCreated, surfaceChanged and surfaceDestroyed
 * report the window, setPaused and requestRender steer drawing, and requestExitAndWait stops it.
 * Each of these only changes fields under lock and wakes the thread. The run loop waits on the
 * same lock, copies what it needs, then does all EGL and renderer work outside the lock, so a host
 * call never waits for a frame to finish. The surfaceHeld and exited flags let surfaceDestroyed
 * and requestExitAndWait block until the thread has let go of the surface or ended.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL thread of a wallpaper engine. It owns the EGL display, context and window surface, and calls
 * the renderer on its own thread: onSurfaceCreated once its context exists, onSurfaceChanged for
 * each new surface or size, onDrawFrame for each frame. With renderMode 1 it draws continuously,
 * with 0 only after requestRender. While paused or without a surface it lets go of the surface and
 * draws nothing, keeping the context. All state below is guarded by lock. If EGL cannot be set up
 * the error is logged and the thread ends.
 */
public class RenderThread extends Thread {
    public static final String TAG = "RenderThread";

    /**
     * Every change below is followed by notifyAll, so whichever side is in lock.wait wakes and
     * checks its condition again.
     */
    public final Object lock = new Object();
    public final GLSurfaceView.Renderer renderer;
    public final GLSurfaceView.EGLConfigChooser configChooser;
    public final GLSurfaceView.EGLContextFactory contextFactory;
    /** Creates the window surface; null uses eglCreateWindowSurface directly. */
    public final GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory;

    /**
     * Nothing here changes it, so frames are drawn continuously unless the host sets 0.
     */
    public int renderMode = 1;
    /**
     * Starts true, so the first frame is drawn even in when-dirty mode.
     */
    public boolean renderRequested = true;
    public SurfaceHolder holder;
    public int width;
    public int height;
    public boolean sizeChanged;
    public boolean paused;
    /** True while this thread holds, or is creating, an EGL window surface for holder. */
    public boolean surfaceHeld;
    public boolean exitRequested;
    public boolean exited;

    public RenderThread(GLSurfaceView.Renderer renderer, GLSurfaceView.EGLConfigChooser configChooser,
                        GLSurfaceView.EGLContextFactory contextFactory,
                        GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory) {
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.windowSurfaceFactory = windowSurfaceFactory;
        setName(TAG);
    }

    /**
     * Only stores the holder; run creates the EGL window surface on its next pass. The size
     * arrives separately through surfaceChanged.
     */
    public final void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            this.holder = holder;
            lock.notifyAll();
        }
    }

    public final void surfaceChanged(int width, int height) {
        synchronized (lock) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            lock.notifyAll();
        }
    }

    /** Returns once the thread has let go of the surface, as the host requires. */
    public final void surfaceDestroyed() {
        synchronized (lock) {
            holder = null;
            lock.notifyAll();
            // Stops waiting once the thread has exited. The current-thread check keeps the render
            // thread from waiting on itself, which could never end.
            while (surfaceHeld && !exited && Thread.currentThread() != this) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the method returns, possibly before the
                    // surface is released.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public final void setPaused(boolean paused) {
        synchronized (lock) {
            this.paused = paused;
            // A resumed thread draws one frame even in when-dirty mode.
            renderRequested |= !paused;
            lock.notifyAll();
        }
    }

    public final void requestRender() {
        synchronized (lock) {
            renderRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * If the thread was never started, isAlive is false and this returns at once after setting the
     * flag.
     */
    public final void requestExitAndWait() {
        synchronized (lock) {
            exitRequested = true;
            lock.notifyAll();
            while (!exited && isAlive() && Thread.currentThread() != this) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Runs before each frame is drawn. */
    public void beforeFrame() {
    }

    @Override
    public final void run() {
        // These are touched only by this thread, so they live outside the lock.
        EGL10 egl = null;
        EGLDisplay display = null;
        EGLConfig config = null;
        EGLContext context = null;
        EGLSurface surface = null;
        GL10 gl = null;
        boolean newContext = false;
        try {
            egl = (EGL10) EGLContext.getEGL();
            while (true) {
                SurfaceHolder target;
                int frameWidth;
                int frameHeight;
                boolean resized;
                synchronized (lock) {
                    // The thread waits while paused, without a holder, or in mode 0 with no
                    // request and no resize. Example: in mode 0 with a holder and nothing
                    // requested, it sleeps until requestRender or surfaceChanged.
                    while (!exitRequested && (paused || holder == null
                            || (renderMode == 0 && !renderRequested && !sizeChanged))) {
                        // The surface is released only when paused or without a holder, not while
                        // idle in mode 0, so the next requestRender draws at once. Unbinding comes
                        // before destroying, and notifyAll wakes a waiting surfaceDestroyed.
                        if (surface != null && (paused || holder == null)) {
                            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                            destroySurface(egl, display, surface);
                            surface = null;
                            surfaceHeld = false;
                            lock.notifyAll();
                        }
                        // An interrupt here throws to the outer catch, and the finally block tears
                        // EGL down.
                        lock.wait();
                    }
                    // An exit request wins over any pending frame.
                    if (exitRequested) {
                        break;
                    }
                    target = holder;
                    // Marked held before the surface is created, so a surfaceDestroyed arriving
                    // meanwhile waits for it.
                    surfaceHeld = true;
                    frameWidth = width;
                    frameHeight = height;
                    resized = sizeChanged;
                    // The flags are cleared while still under lock; a request that arrives during
                    // the draw sets them again and causes one more pass.
                    sizeChanged = false;
                    renderRequested = false;
                }

                // EGL is set up lazily on the first pass that has a surface, and it is kept until
                // the thread ends.
                if (display == null) {
                    display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                    // The two-element array receives EGL's major and minor version.
                    if (display == null || display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
                        throw new IllegalStateException("eglInitialize failed");
                    }
                    config = configChooser.chooseConfig(egl, display);
                    context = contextFactory.createContext(egl, display, config);
                    if (context == null || context == EGL10.EGL_NO_CONTEXT) {
                        throw new IllegalStateException("eglCreateContext failed");
                    }
                    gl = (GL10) context.getGL();
                    newContext = true;
                }
                // Null on the first pass and after every release, such as after a pause.
                if (surface == null) {
                    surface = windowSurfaceFactory != null
                            ? windowSurfaceFactory.createWindowSurface(egl, display, config, target)
                            : egl.eglCreateWindowSurface(display, config, target, null);
                    // Making the context current is what lets the renderer issue GL calls on this
                    // thread; any failure throws to the logging catch.
                    if (surface == null || surface == EGL10.EGL_NO_SURFACE
                            || !egl.eglMakeCurrent(display, surface, surface, context)) {
                        throw new IllegalStateException("eglCreateWindowSurface failed");
                    }
                    synchronized (lock) {
                        surfaceHeld = true;
                    }
                    // A new surface always gets onSurfaceChanged. After a pause and resume, for
                    // example, the renderer is told the stored width and height again even if
                    // sizeChanged was not set.
                    resized = true;
                }
                // The context outlives surfaces, so the renderer sets up its GL objects once.
                if (newContext) {
                    // Runs only after eglMakeCurrent, since the renderer needs a current context.
                    renderer.onSurfaceCreated(gl, config);
                    newContext = false;
                }
                if (resized) {
                    renderer.onSurfaceChanged(gl, frameWidth, frameHeight);
                }
                beforeFrame();
                renderer.onDrawFrame(gl);
                // Posts the drawn frame to the window.
                egl.eglSwapBuffers(display, surface);
            }
        } catch (InterruptedException e) {
            // ends the thread
        } catch (RuntimeException e) {
            Log.e(TAG, "GL thread stopped", e);
        } finally {
            // A null display means EGL was never initialised, so there is nothing to release.
            if (display != null) {
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (surface != null) {
                    destroySurface(egl, display, surface);
                }
                if (context != null && context != EGL10.EGL_NO_CONTEXT) {
                    contextFactory.destroyContext(egl, display, context);
                }
                egl.eglTerminate(display);
            }
            // Runs on every way out, including failures, so both blocking host calls are released.
            synchronized (lock) {
                surfaceHeld = false;
                exited = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Uses the same path that created the surface, so a factory that made it also destroys it.
     */
    public final void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        if (windowSurfaceFactory != null) {
            windowSurfaceFactory.destroySurface(egl, display, surface);
        } else {
            egl.eglDestroySurface(display, surface);
        }
    }
}
