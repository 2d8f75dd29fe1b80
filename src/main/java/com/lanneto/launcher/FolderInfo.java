package com.lanneto.launcher;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock. Its items name it as their container.
 */
public class FolderInfo extends ItemInfo {
    /** Whether the folder is open. */
    public boolean opened;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    final ArrayList<FolderListener> listeners = new ArrayList<>();

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAdd(item, contents.size() - 1);
        }
        itemsChanged(animate);
    }

    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRemove(item);
        }
        itemsChanged(animate);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTitleChanged(title);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FolderListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that the folder's items changed. */
    public void itemsChanged(boolean animate) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onItemsChanged(animate);
        }
    }

    public interface FolderListener {
        /** The item was added at index rank of the folder's items. */
        void onAdd(ShortcutInfo item, int rank);

        void onRemove(ShortcutInfo item);

        void onTitleChanged(CharSequence title);

        void onItemsChanged(boolean animate);
    }
}
