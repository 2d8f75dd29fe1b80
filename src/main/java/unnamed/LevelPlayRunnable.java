/*
 * Deferred dispatch of one static com.ironsource.ml call, with the stored ad info and listener.
 * actionType picks s for 0, o for 1 and h otherwise.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class LevelPlayRunnable implements Runnable {
    public final com.ironsource.ml listener;
    public final int actionType;
    public final LevelPlayAdInfo adInfo;

    public LevelPlayRunnable(LevelPlayAdInfo levelPlayAdInfo, com.ironsource.ml listener, int actionType) {
        this.actionType = actionType;
        this.adInfo = levelPlayAdInfo;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Any other actionType, including a negative one, falls through to h.
        switch (this.actionType) {
            case 0:
                com.ironsource.ml.s(this.adInfo, this.listener);
                return;
            case 1:
                com.ironsource.ml.o(this.adInfo, this.listener);
                return;
            default:
                com.ironsource.ml.h(this.adInfo, this.listener);
                return;
        }
    }
}
