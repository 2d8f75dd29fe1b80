/*
 * Runnable that calls one of two static methods of com.ironsource.z on the stored action: z.k when
 * mode is 0, and z.h for any other mode.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final /* synthetic */ int mode;

    public /* synthetic */ ActionRunnable(com.ironsource.z action, int i) {
        this.mode = i;
        this.action = action;
    }

    public final /* synthetic */ com.ironsource.z action;

    public final void run() {
        switch (mode) {
            case 0 -> com.ironsource.z.k(action);
            default -> com.ironsource.z.h(action);
        }
    }
}
