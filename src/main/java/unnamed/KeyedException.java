/*
 * Checked exception with no message; the int constructor ignores its reason.
 */
package unnamed;

public final class KeyedException extends Exception {
    public KeyedException() {}

    public KeyedException(int reason) {}
}
