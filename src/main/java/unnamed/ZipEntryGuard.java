package unnamed;

import android.content.Context;

import com.galnerel.edit.studio.bean.IconConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

    /**
     * Reads the config saved as icon_studio/configs/<configName>/<fileName>; null when the file
     * is missing or cannot be read.
     */
    public static IconConfig loadConfig(Context context, String configName, String fileName) {
        File directory = context.getExternalFilesDir(null);
        File file = new File((directory != null ? directory.getAbsolutePath() : null)
                + "/icon_studio/configs/" + configName, fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, IconConfig.class);
        } catch (Exception e) {
            return null;
        }
    }
}
