/*
 * An Error that carries only a message, so handlers that catch Exception do not catch it.
 */
package unnamed;

public final class FatalStateError extends Error {
    public FatalStateError(String message) {
        super(message);
    }
}
