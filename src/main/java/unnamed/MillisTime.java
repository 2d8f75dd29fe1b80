package unnamed;

/**
 * A moment as milliseconds since the epoch, the form the calendar provider stores event times in.
 */
public final class MillisTime {
    public final long millis;

    public MillisTime(long millis) {
        this.millis = millis;
    }

    public long toMillis() {
        return millis;
    }
}
