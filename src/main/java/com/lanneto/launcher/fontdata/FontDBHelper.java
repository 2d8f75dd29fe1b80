/*
 * Opens the font database at version 1 and creates a table of user font entries if it is absent.
 * SQL errors during creation are swallowed.
 */
package com.lanneto.launcher.fontdata;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FontDBHelper extends SQLiteOpenHelper {
    public FontDBHelper(Context context) {
        super(context, "font.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        try {
            UserFonts.GetInstance();
            database.execSQL("CREATE TABLE IF NOT EXISTS UserFontsTable(_id INTEGER PRIMARY KEY,pkgName VARCHAR,appName NVARCHAR,FontName VARCHAR,path VARCHAR)");
        } catch (SQLException e) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading just reruns creation, which leaves an existing table and its rows unchanged
        // because of IF NOT EXISTS.
        onCreate(database);
    }
}
