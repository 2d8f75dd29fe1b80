package com.lanneto.launcher.allapps;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.util.LabelComparator;

import java.util.Comparator;

/**
 * Orders apps by label (LabelComparator), then by component name; apps of the device owner come
 * before the same app of another profile.
 */
public class AppInfoComparator implements Comparator<AppInfo> {
    private final LabelComparator mLabelComparator = new LabelComparator();
    private final UserHandle mMyUser = Process.myUserHandle();

    public AppInfoComparator(Context context) {
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        int result = mLabelComparator.compare(label(a), label(b));
        if (result != 0) {
            return result;
        }
        result = a.componentName.compareTo(b.componentName);
        if (result != 0) {
            return result;
        }
        if (mMyUser.equals(a.user)) {
            return mMyUser.equals(b.user) ? 0 : -1;
        }
        return mMyUser.equals(b.user) ? 1 : 0;
    }

    /** The order by name alone, as the drawer sorts when no other order is chosen. */
    public Comparator<AppInfo> getAppNameComparator() {
        return this;
    }

    private static String label(AppInfo info) {
        return info.title == null ? "" : info.title.toString();
    }
}
