package com.welrovan.editlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** The picture stored at path, or null when there is no such file or it cannot be read. */
    public static Bitmap getBitmap(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
