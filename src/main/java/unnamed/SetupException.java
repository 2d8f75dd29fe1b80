/*
 * Checked exception that can be thrown on its own or wrapping an underlying cause.
 */
package unnamed;

public final class SetupException extends Exception {
    public SetupException() {
    }

    public SetupException(Throwable cause) {
        super(cause);
    }
}
