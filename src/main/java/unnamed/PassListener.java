package unnamed;

/**
 * Receives what was typed into a PasswordView once the user confirms it.
 */
public interface PassListener {
    void onPassEntered(String password);
}
