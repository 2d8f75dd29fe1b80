/*
 * Adds nothing to AppInfo: a separate subtype with no members of its own.
 */
package com.lanneto.launcher.allapps.category;

import com.lanneto.launcher.AppInfo;

public final class DrawerCateAddInfo extends AppInfo {
}
