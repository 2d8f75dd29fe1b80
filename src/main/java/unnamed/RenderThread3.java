/*
 * Draws frames on the live effect view in a loop while the view is running and no stop has been
 * requested. While the surface is not ready, the thread notifies and then waits on view.lock until
 * another thread wakes it. stopRequested is volatile so that a write from another thread is seen
 * here.
 */
package unnamed;

import com.lib.liveeffect.LiveEffectSurfaceView;

public final class RenderThread3 extends Thread {
    public volatile boolean stopRequested;
    public final LiveEffectSurfaceView view;

    public RenderThread3(LiveEffectSurfaceView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        super.run();
        while (view.running && !stopRequested) {
            // Wait until the surface is ready before drawing a frame.
            while (!view.surfaceReady) {
                synchronized (view.lock) {
                    try {
                        // Waking one waiter on the same lock before waiting lets a thread that is
                        // blocked on it run before this one sleeps.
                        view.lock.notify();
                        view.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            LiveEffectSurfaceView.drawFrame(view);
        }
    }
}
