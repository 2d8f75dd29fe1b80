/*
 * Runs on every scroll step: it takes the topmost attached row, maps it through the adapter's item
 * list to an app, resolves that app's section letter and lights it on the ruler. Every path that
 * finds no letter ends at the fallback at the bottom.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.AppInfo;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;

import java.util.ArrayList;

/**
 * Keeps the badge list's ruler highlight on the letter of the top visible row: an other-app row
 * (1005) lights its app's letter, any other row, or an app with badges on, lights the top
 * entry "2".
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final NotificationBadgeActivity activity;

    public ScrollListener(NotificationBadgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View top = recyclerView.getChildAt(0);
        if (top == null) {
            return;
        }
        // The position is -1 when the child has no adapter position, and the range check turns
        // that into the fallback.
        int position = recyclerView.getChildAdapterPosition(top);
        ArrayList items = (ArrayList) activity.adapter.listConfig.items;
        if (position >= 0 && position < items.size()) {
            ListItem item = (ListItem) items.get(position);
            if (item.viewType == 1005) {
                // For these rows, item.position indexes allApps.
                AppInfo app = (AppInfo) activity.allApps.get(item.position);
                if (!activity.hiddenPackages.contains(app.componentName.getPackageName())) {
                    String letter = LetterResolver.getInstance().getSectionLetter("" + app.title);
                    if (letter != null) {
                        String upperCase = letter.toUpperCase();
                        // A digit section such as 7 is shown as #.
                        if (TextUtils.isDigitsOnly(upperCase)) {
                            upperCase = "#";
                        }
                        activity.rulerView.lightRuler(upperCase, upperCase, true);
                        return;
                    }
                }
            }
        }
        // Reached for header rows, hidden packages and titles with no letter.
        activity.rulerView.lightRuler("2", "2", true);
    }
}
