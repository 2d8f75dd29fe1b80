/*
 * Runnable that forwards to one of two static callbacks on a LiuDigtalClock, picked by the int
 * given at construction: 0 calls onTick, and any other value calls onRefresh.
 */
package unnamed;

import com.weather.widget.LiuDigtalClock;

public final class ClockTickRunnable implements Runnable {
    public final int i;
    public final LiuDigtalClock liuLDigtalClock;

    public ClockTickRunnable(LiuDigtalClock liuDigtalClock, int i) {
        this.i = i;
        this.liuLDigtalClock = liuDigtalClock;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                LiuDigtalClock.onTick(this.liuLDigtalClock);
                return;
            default:
                LiuDigtalClock.onRefresh(this.liuLDigtalClock);
                return;
        }
    }
}
