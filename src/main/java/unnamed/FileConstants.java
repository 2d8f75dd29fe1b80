/*
 * Holds one constant, TAG, a string label with no behaviour of its own.
 */
package unnamed;

public final class FileConstants {
    public static final String TAG = "FileUtil";
}
