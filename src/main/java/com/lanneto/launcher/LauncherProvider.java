/*
 * Backs the desktop database for the model. The first call to call opens the database, and when
 * the helper creates the table it sets the first-run mark in SharedPreferences; the model reads
 * that mark through call and clears it after laying out the desktop. Query, update and delete all
 * build their where clause through SqlArguments, so a row URI narrows any selection to that one
 * row. Each write that changes rows notifies observers of the URI.
 */
package com.lanneto.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanneto.launcher.LauncherSettings.Favorites;

/**
 * Stores the desktop: the favorites table of launcher.db. A URI ending in a row id addresses
 * that row alone; values always reach SQLite as bound arguments.
 */
public class LauncherProvider extends ContentProvider {
    static final String DATABASE_NAME = "launcher.db";
    /** Preferences of the desktop database; the model reads the first-run mark from them. */
    static final String PREFS_NAME = "newer.galaxya.launcher.prefs";
    /**
     * With version 1 and an empty onUpgrade, the table is only ever created by onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    private DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * METHOD_WAS_EMPTY_DB_CREATED answers (in EXTRA_VALUE) whether the database was made empty
     * and still waits for the default layout; it makes the database first if it does not exist.
     * METHOD_CLEAR_EMPTY_DB_FLAG clears that mark.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        switch (method) {
            case LauncherSettings.Settings.METHOD_WAS_EMPTY_DB_CREATED: {
                // Opening the database forces its creation, and creation sets the mark with
                // commit, so the mark read on the next line is already true on the first run.
                // Without this call the first answer would be false.
                mOpenHelper.getWritableDatabase();
                Bundle result = new Bundle();
                result.putBoolean(LauncherSettings.Settings.EXTRA_VALUE,
                        prefs.getBoolean(LauncherModel.PREF_EMPTY_DATABASE_CREATED, false));
                return result;
            }
            case LauncherSettings.Settings.METHOD_CLEAR_EMPTY_DB_FLAG:
                // apply writes asynchronously, but the in-memory preferences change at once, so a
                // following call already sees false.
                prefs.edit().putBoolean(LauncherModel.PREF_EMPTY_DATABASE_CREATED, false).apply();
                return null;
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every URI, including a single-row URI, reports the directory type.
        return "vnd.android.cursor.dir/" + Favorites.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        Cursor result = mOpenHelper.getReadableDatabase().query(Favorites.TABLE_NAME, projection,
                args.where, args.args, null, null, sortOrder);
        // Observers of the queried URI learn of later changes through the notifyChange calls in
        // insert, update and delete.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The URI is not consulted; inserts always go to the favorites table. SQLite returns -1 on
        // failure, which is reported as a null URI.
        long rowId = mOpenHelper.getWritableDatabase().insert(Favorites.TABLE_NAME, null, values);
        if (rowId < 0) {
            return null;
        }
        Uri inserted = ContentUris.withAppendedId(Favorites.CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().update(Favorites.TABLE_NAME, values,
                args.where, args.args);
        // Observers are notified only when at least one row changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().delete(Favorites.TABLE_NAME, args.where,
                args.args);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * The where clause and its arguments for a URI: a row URI adds "_id=?" with the row id as
     * an argument, after the caller's own arguments.
     */
    static final class SqlArguments {
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String where, String[] args) {
            if (uri.getPathSegments().size() == 2) {
                String rowId = uri.getPathSegments().get(1);
                this.where = TextUtils.isEmpty(where) ? Favorites._ID + "=?"
                        : "(" + where + ") AND " + Favorites._ID + "=?";
                int count = args == null ? 0 : args.length;
                this.args = new String[count + 1];
                if (count > 0) {
                    System.arraycopy(args, 0, this.args, 0, count);
                }
                this.args[count] = rowId;
            } else {
                // A table URI passes the caller's clause and arguments through unchanged; a null
                // clause there affects every row.
                this.where = where;
                this.args = args;
            }
        }
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {
        private final Context mContext;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // RANK defaults to 0 and APPWIDGET_ID defaults to -1, the same value as
            // LauncherAppWidgetInfo.NO_ID, so rows inserted without those columns still read back
            // as whole numbers.
            db.execSQL("CREATE TABLE " + Favorites.TABLE_NAME + " ("
                    + Favorites._ID + " INTEGER PRIMARY KEY,"
                    + Favorites.TITLE + " TEXT,"
                    + Favorites.INTENT + " TEXT,"
                    + Favorites.CONTAINER + " INTEGER,"
                    + Favorites.SCREEN + " INTEGER,"
                    + Favorites.CELLX + " INTEGER,"
                    + Favorites.CELLY + " INTEGER,"
                    + Favorites.SPANX + " INTEGER,"
                    + Favorites.SPANY + " INTEGER,"
                    + Favorites.RANK + " INTEGER NOT NULL DEFAULT 0,"
                    + Favorites.ITEM_TYPE + " INTEGER,"
                    + Favorites.APPWIDGET_ID + " INTEGER NOT NULL DEFAULT -1,"
                    + Favorites.APPWIDGET_PROVIDER + " TEXT"
                    + ");");
            // A new, empty desktop: the model fills it from the default layout once.
            mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean(LauncherModel.PREF_EMPTY_DATABASE_CREATED, true).commit();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
