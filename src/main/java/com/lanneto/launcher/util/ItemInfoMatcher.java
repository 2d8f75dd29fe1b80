package com.lanneto.launcher.util;

import android.content.ComponentName;
import android.view.View;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.ItemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A test on items (and the view showing them, where there is one).
 */
public abstract class ItemInfoMatcher {

    public abstract boolean matches(ItemInfo info, View view);

    /** Tests an item that has no view; the component named is the item's own target. */
    public boolean matches(ItemInfo info, ComponentName componentName) {
        return matches(info, (View) null);
    }

    /** The apps of the list that match, in their order. */
    public final List<AppInfo> filterAppInfos(Iterable<AppInfo> list) {
        ArrayList<AppInfo> result = new ArrayList<>();
        for (AppInfo info : list) {
            if (matches(info, (View) null)) {
                result.add(info);
            }
        }
        return result;
    }

    /** Matches items whose target component and user form one of the keys. */
    public static ItemInfoMatcher ofComponentKeys(final Collection<ComponentKey> keys) {
        return new ItemInfoMatcher() {
            @Override
            public boolean matches(ItemInfo info, View view) {
                return info.getTargetComponent() != null
                        && keys.contains(new ComponentKey(info.getTargetComponent(), info.user));
            }
        };
    }
}
