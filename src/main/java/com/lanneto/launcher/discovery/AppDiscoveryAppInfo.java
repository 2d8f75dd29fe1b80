/*
 * App entry for a discovered store app whose makeShortcut always throws, so callers must not turn
 * it into a shortcut.
 */
package com.lanneto.launcher.discovery;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.ShortcutInfo;

public final class AppDiscoveryAppInfo extends AppInfo {

    @Override
    public final ShortcutInfo makeShortcut() {
        // DnD isn't supported for discovered store apps.
        throw new RuntimeException("DnD is currently not supported for discovered store apps");
    }
}
