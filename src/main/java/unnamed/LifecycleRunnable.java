/*
 * A Runnable that, depending on mode, hands the stored handler to one of two static methods of b:
 * mode 0 calls b.b, and any other mode value calls b.e.
 */
package unnamed;

public final class LifecycleRunnable implements Runnable {
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.ironsource.lifecycle.b.b(this.lifecycleHandler);
                return;
            default:
                com.ironsource.lifecycle.b.e(this.lifecycleHandler);
                return;
        }
    }

    public final int mode;
    public final com.ironsource.lifecycle.b lifecycleHandler;

    public LifecycleRunnable(com.ironsource.lifecycle.b handler, int mode) {
        this.mode = mode;
        this.lifecycleHandler = handler;
    }
}
