/*
 * Stop policy that ends after a fixed number of checks, read from the COUNT option; the time
 * values passed in are ignored.
 */
package unnamed;

public final class RetryCountPolicy extends BasePolicy {
    public final int maxAttempts;
    public int attemptCount = 0;

    public RetryCountPolicy(PolicyConfig config, ForwardingTimer clock) {
        super(clock);
        // Unboxing throws NullPointerException if the COUNT option holds no value.
        this.maxAttempts = (Integer) config.options.get(PolicyOption.COUNT);
    }

    @Override
    public boolean shouldStop(long millis) {
        // Counts before comparing: with maxAttempts 3, the first three calls return false and the
        // fourth returns true.
        return ++attemptCount > maxAttempts;
    }

    @Override
    public void start(long millis) {
        // nothing to track
    }
}
