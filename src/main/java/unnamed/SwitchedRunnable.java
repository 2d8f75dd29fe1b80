/*
 * Runnable that calls a static method of com.ironsource.od on a stored target: mode 0 calls od.e,
 * and every other mode calls od.f. mode is fixed at construction, so each run of an instance takes
 * the same branch.
 */
package unnamed;

public final class SwitchedRunnable implements Runnable {
    public final int mode;
    public final com.ironsource.od target;

    public SwitchedRunnable(com.ironsource.od target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        com.ironsource.od target = this.target;
        switch (i) {
            case 0:
                com.ironsource.od.e(target);
                return;
            default:
                com.ironsource.od.f(target);
                return;
        }
    }
}
