/*
 * Runs a Callable on behalf of a ListenableTaskFuture. runInterruptibly invokes the callable,
 * afterSuccess and afterFailure hand a result or failure to the future, isDone reflects the
 * future's state, and the pending description is the callable's own toString.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask extends InterruptibleRunner {
    public final Callable callable;
    public final ListenableTaskFuture future;

    public CallableTask(ListenableTaskFuture future, Callable callable) {
        this.future = future;
        // getClass() serves only to throw NullPointerException at construction when callable is
        // null; future gets no such check.
        callable.getClass();
        this.callable = callable;
    }

    @Override
    public final void afterFailure(Throwable failure) {
        this.future.setException(failure);
    }

    @Override
    public final void afterSuccess(Object obj) {
        this.future.set(obj);
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final Object runInterruptibly() {
        try {
            // Any throwable from call(), checked or not, leaves through sneakyThrow unchanged, so
            // callers of this method see the callable's original exception.
            return this.callable.call();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toPendingString() {
        return this.callable.toString();
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
