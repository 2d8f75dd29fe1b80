package com.lanneto.launcher;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the desktop database: one row of the favorites table for each item on the desktop,
 * in the dock or in a folder.
 */
public final class LauncherSettings {
    public static final String AUTHORITY = "newer.galaxya.launcher.settings";

    private LauncherSettings() {
    }

    public static final class Favorites implements BaseColumns {
        public static final String TABLE_NAME = "favorites";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

        /** The container holding the item: CONTAINER_DESKTOP, CONTAINER_HOTSEAT or a folder id. */
        public static final String CONTAINER = "container";
        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_HOTSEAT = -101;
        /** Items shown only in the drawer. */
        public static final int CONTAINER_ALL_APPS = -1;

        /** The page of the desktop; the position in the dock for CONTAINER_HOTSEAT. */
        public static final String SCREEN = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String SPANX = "spanX";
        public static final String SPANY = "spanY";
        public static final String RANK = "rank";
        public static final String TITLE = "title";
        /** The item's intent as an intent URI. */
        public static final String INTENT = "intent";
        public static final String ITEM_TYPE = "itemType";
        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        public static final String APPWIDGET_ID = "appWidgetId";
        public static final String APPWIDGET_PROVIDER = "appWidgetProvider";

        private Favorites() {
        }

        public static Uri getContentUri(long id) {
            return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id);
        }
    }

    /** Calls to the provider. */
    public static final class Settings {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/settings");
        public static final String METHOD_WAS_EMPTY_DB_CREATED = "get_empty_db_flag";
        public static final String METHOD_CLEAR_EMPTY_DB_FLAG = "clear_empty_db_flag";
        public static final String EXTRA_VALUE = "value";

        private Settings() {
        }
    }
}
