package unnamed;

/** Gives the bundled preview picture of a built-in theme, 0 when there is none. */
public interface InternalThemeProvider {
    int getInternalThemePreviewResId(String packageName);
}
