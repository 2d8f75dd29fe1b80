package unnamed;

/**
 * Listener that an H5GameWebView accepts for its page events.
 */
public interface H5GameWebViewListener {
}
