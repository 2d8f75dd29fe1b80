/*
 * Relays category changes (added, removed, reordered, shown state) from a lazily created shared
 * instance to registered all-apps containers. Listeners are held through WeakReference, so
 * registering does not keep a container alive. Each notify method walks the list, skips references
 * that have been cleared, and casts the rest to AllAppsContainerView before calling the matching
 * handler.
 */
package com.lanneto.launcher.allapps.category;

import com.lanneto.launcher.allapps.AllAppsContainerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class CategoryManager {
    private static CategoryManager sInstance;
    /**
     * Entries are added by addListener and never removed, including cleared ones.
     */
    ArrayList<WeakReference<CategoryManager$Callback>> listeners;

    public static void addListener(AllAppsContainerView allAppsContainerView) {
        // Registration goes through getInstance, so the first call creates the shared instance.
        getInstance().listeners.add(new WeakReference(allAppsContainerView));
    }

    /**
     * Created on first use with an empty list; every static method reaches the list through here.
     */
    private static CategoryManager getInstance() {
        if (sInstance == null) {
            CategoryManager categoryManager = new CategoryManager();
            categoryManager.listeners = new ArrayList<>();
            sInstance = categoryManager;
        }
        return sInstance;
    }

    public static void notifyAdd(String cateName, ArrayList list) {
        for (WeakReference<CategoryManager$Callback> reference : getInstance().listeners) {
            CategoryManager$Callback callback = reference.get();
            // The cast relies on addListener storing only AllAppsContainerView objects.
            if (callback != null) {
                ((AllAppsContainerView) callback).onCateUpdate(cateName, list);
            }
        }
    }

    public static void notifyCateShow(boolean show) {
        for (WeakReference<CategoryManager$Callback> reference : getInstance().listeners) {
            CategoryManager$Callback callback = reference.get();
            if (callback != null) {
                ((AllAppsContainerView) callback).onCateShowState();
            }
        }
    }

    /**
     * Tells each listener that the categories were put in another order.
     */
    public static void notifyMove() {
        for (WeakReference<CategoryManager$Callback> reference : getInstance().listeners) {
            CategoryManager$Callback callback = reference.get();
            if (callback != null) {
                ((AllAppsContainerView) callback).onCateMove();
            }
        }
    }

    public static void notifyRemove(String cateName) {
        for (WeakReference<CategoryManager$Callback> reference : getInstance().listeners) {
            CategoryManager$Callback callback = reference.get();
            if (callback != null) {
                ((AllAppsContainerView) callback).onCateRemove(cateName);
            }
        }
    }
}
