/*
 * Base for chained timers: advance forwards to the upstream timer, while subclasses report their
 * own source and position.
 */
package unnamed;

public abstract class ForwardingTimer {
    public final ForwardingTimer upstream;

    public ForwardingTimer(ForwardingTimer upstream) {
        this.upstream = upstream;
    }

    public void advance(long seconds) {
        this.upstream.advance(seconds);
    }

    public abstract TimeSource getSource();

    public abstract long getPosition();
}
