/*
 * Runnable that passes the stored target and timestamp to one of two static calls on w6.a, chosen
 * by the mode fixed at construction: mode 0 calls f, and any other mode calls h.
 */
package unnamed;

import com.ironsource.w6;

public final class ActionRunnable2 implements Runnable {
    public final int mode;

    public final com.ironsource.u2 target;
    public final long timestampMs;

    public ActionRunnable2(com.ironsource.u2 target, long timestampMs,int i ) {
        this.mode = i;
        this.target = target;
        this.timestampMs = timestampMs;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                w6.a.f(this.target, this.timestampMs);
                break;
            default:
                w6.a.h(this.target, this.timestampMs);
        }
    }
}
