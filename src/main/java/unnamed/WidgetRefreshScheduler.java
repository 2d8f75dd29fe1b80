/*
 * Posts one delayed refresh task to a widget's host view and lets it be cancelled. scheduleRefresh
 * posts refreshTask 3600000 ms (one hour) later, but only when some pending update holds two or
 * more items. The scheduled flag keeps a second post from stacking on the first, and cancelRefresh
 * clears the flag and removes the post.
 */
package unnamed;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import java.util.ArrayList;

public final class WidgetRefreshScheduler {
    public final ComposeWidgetView widgetView;
    public final ArrayList pending = new ArrayList();
    public final long intervalMillis = 3600000L;
    public final DispatchRunnable3 refreshTask = new DispatchRunnable3(28, this);
    public boolean scheduled;

    public WidgetRefreshScheduler(ComposeWidgetView composeWidgetView) {
        this.widgetView = composeWidgetView;
    }

    public final void scheduleRefresh() {
        ArrayList arrayList = this.pending;
        // An empty pending list posts nothing.
        if (arrayList.isEmpty()) {
            return;
        }
        if (arrayList != null && arrayList.isEmpty()) {
            return;
        }
        for (PendingUpdate update : (ArrayList<PendingUpdate>) arrayList) {
            if (update.items.size() >= 2) {
                // Once set, only cancelRefresh in this class clears scheduled, so later calls
                // return here until the refresh is cancelled.
                if (this.scheduled) {
                    return;
                }
                this.scheduled = true;
                arrayList.size();
                this.widgetView.getHostView().postDelayed(this.refreshTask, this.intervalMillis);
                return;
            }
        }
    }

    public final void cancelRefresh() {
        if (this.scheduled) {
            LauncherLog.instance.tag("ComposeWidgetView");
            TaggedWrapper.logError();
        }
        this.scheduled = false;
        this.widgetView.getHostView().removeCallbacks(this.refreshTask);
    }
}
