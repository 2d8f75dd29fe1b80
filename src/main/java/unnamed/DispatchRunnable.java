/*
 * Defers a call on target until run: which 0 calls ml.r, and any other value calls ml.p, each with
 * target.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int which;
    public final com.ironsource.ml target;

    public DispatchRunnable(com.ironsource.ml target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                com.ironsource.ml.r(this.target);
                return;
            default:
                com.ironsource.ml.p(this.target);
                return;
        }
    }
}
