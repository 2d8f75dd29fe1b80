/*
 * Singleton for default keyboard options: all instances are equal, share one constant hash code
 * and print the same fixed text.
 */
package unnamed;

public final class KeyboardOptionsDefault {
	public static final KeyboardOptionsDefault INSTANCE = new KeyboardOptionsDefault();

	@Override
	public final boolean equals(Object obj) {
		return this == obj || (obj instanceof KeyboardOptionsDefault);
	}

	@Override
	public final int hashCode() {
		// Constant, so it agrees with equals for every instance.
		return (-31 * 31 * 31 - 1) * 29791;
	}

	@Override
	public final String toString() {
		return "KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=null, keyboardType=Unspecified"
				+ ", imeAction=Unspecified, platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)";
	}
}
