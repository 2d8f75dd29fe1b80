/*
 * Closes the wrapped data source at most once: the closed flag is tested and set under the lock,
 * so later or concurrent calls return early.
 */
package unnamed;

public final class GuardedCloseable extends ForwardingCloseable {
    public final CloseLock lock;
    public final CloseState state;

    public GuardedCloseable(CloseLock lock, CloseState state, DataSource data) {
        super(data);
        this.lock = lock;
        this.state = state;
    }

    @Override
    public final void close() {
        CloseLock closeLock = this.lock;
        CloseState closeState = this.state;
        synchronized (closeLock) {
            if (closeState.closed) {
                return;
            }
            closeState.closed = true;
        }

        // The delegate close and the callback run outside the lock, after the flag is set.
        super.close();
        ((CloseCallback) this.state.callback).onClosed();
    }
}
