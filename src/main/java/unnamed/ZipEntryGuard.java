package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Guards the extraction of a zip archive against entries that would be written outside the
 * target folder ("zip path traversal").
 */
public final class ZipEntryGuard {
    private ZipEntryGuard() {
    }

    /**
     * Throws SecurityException when the file, once its path is resolved, does not lie inside the
     * folder (parentPath ends with a separator).
     */
    public static void check(File destFile, String parentPath) throws IOException {
        String canonicalPath = destFile.getCanonicalPath();
        if (!canonicalPath.startsWith(parentPath)) {
            throw new SecurityException("Zip entry outside " + parentPath + ": " + canonicalPath);
        }
    }
}
