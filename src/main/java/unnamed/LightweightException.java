/*
 * Throwable that skips stack capture, so creating one records no stack trace.
 */
package unnamed;

public final class LightweightException extends Throwable {

    public LightweightException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
