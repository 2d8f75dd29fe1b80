package unnamed;

/**
 * Told when a switch changes its checked state.
 */
public interface CheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
