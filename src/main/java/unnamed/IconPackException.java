/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class IconPackException extends Exception {

	public IconPackException(String message) {
		super(message);
	}
}
