package unnamed;

/** Marks the screen that follows a SlideButton's switch. */
public interface OnToggleChangeListener {
}
