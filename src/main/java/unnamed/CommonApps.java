package unnamed;

import java.lang.reflect.Method;

/**
 * Facts about the device's system build.
 */
public final class CommonApps {

    private CommonApps() {
    }

    /** The OPPO ColorOS version (ro.build.version.opporom); empty when the build has none. */
    public static String I() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.build.version.opporom", "");
        } catch (Exception e) {
            return "";
        }
    }
}
