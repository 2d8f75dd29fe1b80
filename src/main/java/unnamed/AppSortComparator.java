package unnamed;

import com.lanneto.launcher.AppInfo;

import java.util.Comparator;

/**
 * The drawer's install-time order: the most recently installed app first, apps installed at the
 * same moment by title. The order argument 0 is the only one the drawer passes.
 */
public final class AppSortComparator implements Comparator<AppInfo> {
    private final int mOrder;

    public AppSortComparator(int order) {
        this.mOrder = order;
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        int byTime = Long.compare(b.firstInstallTime, a.firstInstallTime);
        if (byTime != 0) {
            return mOrder == 0 ? byTime : -byTime;
        }
        String titleA = a.title == null ? "" : a.title.toString();
        String titleB = b.title == null ? "" : b.title.toString();
        return titleA.compareToIgnoreCase(titleB);
    }
}
