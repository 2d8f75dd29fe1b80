package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Facts about the device's system build.
 */
public final class CommonApps {

    private CommonApps() {
    }

    /** The OPPO ColorOS version (ro.build.version.opporom); empty when the build has none. */
    public static String getOppoRomVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.build.version.opporom", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes bitmap as a PNG into the app's files folder under a new name and returns that name
     * (for openFileInput and deleteFile); null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String name = "photo_" + System.currentTimeMillis() + ".png";
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
