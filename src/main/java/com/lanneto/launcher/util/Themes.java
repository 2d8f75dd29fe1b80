package com.lanneto.launcher.util;

import android.os.Environment;

/**
 * Theme helpers of the launcher.
 */
public final class Themes {

    private Themes() {
    }

    /**
     * The folder on shared storage under which the launcher keeps its theme files and markers,
     * such as the rated marker ".rate_prime".
     */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
