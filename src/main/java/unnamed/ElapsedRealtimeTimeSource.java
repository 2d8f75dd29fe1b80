/*
 * Supplies nanoseconds since boot, at millisecond resolution, as SystemClock.elapsedRealtime times
 * one million.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeTimeSource extends NanoTimeSource {
    @Override
    public final long nanoTime() {
        return SystemClock.elapsedRealtime() * 1000000;
    }
}
