/*
 * Records once, at class load, whether the device runs API 28 or newer.
 */
package unnamed;

import android.os.Build;

public abstract class BuildFlags {
    public static final boolean isApi28OrNewer = Build.VERSION.SDK_INT >= 28;
}
