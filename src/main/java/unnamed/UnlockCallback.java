package unnamed;

/**
 * Told the outcome of the kid zone's password check.
 */
public interface UnlockCallback {
    /** The password matched: go on with the action that asked for it. */
    void onPrimaryAction();

    /** The password did not match. */
    void showWrongPassword();
}
