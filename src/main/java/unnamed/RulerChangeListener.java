package unnamed;

import android.text.TextUtils;

import com.lanneto.launcher.views.RulerView;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ruler letter picks on the badge app list (mode 2): "2", the top entry, scrolls to the top; a
 * letter scrolls to the row of the first other app with that letter, whose index in otherApps the
 * section map holds.
 */
public final class RulerChangeListener implements RulerView.OnRulerChangeListener {
    private final int mode;
    private final Object target;
    private final HashMap sections;

    public RulerChangeListener(int mode, Object target, HashMap sections) {
        this.mode = mode;
        this.target = target;
        this.sections = sections;
    }

    @Override
    public void onRulerChange(String letter) {
        if (mode != 2) {
            return;
        }
        NotificationBadgeActivity activity = (NotificationBadgeActivity) target;
        if (TextUtils.equals(letter, "2")) {
            activity.recyclerView.scrollToPosition(0);
            return;
        }
        Integer index = (Integer) sections.get(letter);
        if (index == null) {
            return;
        }
        // The row of that app sits after the headers and the recommended rows.
        ArrayList items = (ArrayList) activity.adapter.listConfig.items;
        for (int i = 0; i < items.size(); i++) {
            ListItem item = (ListItem) items.get(i);
            if (item.viewType == 1005 && item.position == index) {
                activity.layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
