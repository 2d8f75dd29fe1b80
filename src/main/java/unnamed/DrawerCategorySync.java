/*
 * A Runnable that writes drawer category assignments for a list of apps into a provider table,
 * with one row per flattened component name. It looks up each app's row id, then either updates
 * that row or inserts a new row whose _id comes from a provider call. Kind 0 also deletes the row
 * of any app whose category list is empty, and on update it rewrites only the category column.
 * Every other kind never deletes, and it rewrites category, component name and profile on both
 * update and insert.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanneto.launcher.LauncherModel$DrawerCategoryInfo;
import com.lanneto.launcher.LauncherSettings$Settings;
import com.lanneto.launcher.compat.UserManagerCompat;

import java.util.Objects;

import java.util.ArrayList;

public final class DrawerCategorySync implements Runnable {
    public final ArrayList categories;
    public final int kind;
    public final ContentResolver resolver;
    public final Uri uri;
    public final Context context;

    public DrawerCategorySync(ArrayList categories, ContentResolver resolver, Uri uri, Context context, int kind) {
        this.kind = kind;
        this.categories = categories;
        this.resolver = resolver;
        this.uri = uri;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        Uri uri = this.uri;
        ContentResolver resolver = this.resolver;
        ArrayList categories = this.categories;
        switch (kind) {
            case 0:
                // Kind 0: apps with no categories are removed, and the others are updated or
                // inserted.
                for (int i = 0; i < categories.size(); i++) {
                    LauncherModel$DrawerCategoryInfo info = (LauncherModel$DrawerCategoryInfo) categories.get(i);
                    // An empty category list deletes every row for that component instead of
                    // storing an empty value.
                    if (info.categoryList.size() == 0) {
                        resolver.delete(uri, "componentName = ?", new String[]{info.componentName.flattenToString()});
                        info.toString();
                    } else {
                        Cursor cursor = resolver.query(uri, new String[]{"_id"}, "componentName = ?", new String[]{info.componentName.flattenToString()}, (String) null);
                        // -1 marks no row found. It is used when the cursor is null or empty; when
                        // several rows match, only the first one's id is used.
                        int rowId = -1;
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                rowId = cursor.getInt(0);
                            }
                            cursor.close();
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("category", info.tagsToString());
                        // Only a positive id counts as an existing row; anything else leads to an
                        // insert.
                        if (rowId > 0) {
                            // The update touches only the category column, so the stored
                            // componentName and profileId stay as they were.
                            resolver.update(uri, contentValues, "_id = ?", new String[]{Helpers.concat(rowId, "")});
                            info.toString();
                        } else {
                            contentValues.put("componentName", info.componentName.flattenToString());
                            // profileId stores the user's serial number rather than a user handle.
                            contentValues.put("profileId", Long.valueOf(UserManagerCompat.getInstance(context).getSerialNumberForUser(info.user)));
                            // The new row's _id is requested from the settings provider through
                            // the generate_new_drawer_cate_id call and read from the returned
                            // Bundle under key "value".
                            contentValues.put("_id", Long.valueOf(resolver.call(LauncherSettings$Settings.CONTENT_URI, "generate_new_drawer_cate_id", (String) null, null).getLong("value")));
                            contentValues.toString();
                            Objects.toString(resolver.insert(uri, contentValues));
                            info.toString();
                        }
                    }
                }
                return;
            default:
                // Every other kind: each app is upserted, even one with an empty category list,
                // and no row is ever deleted.
                for (int i = 0; i < categories.size(); i++) {
                    LauncherModel$DrawerCategoryInfo info = (LauncherModel$DrawerCategoryInfo) categories.get(i);
                    ContentValues values = new ContentValues();
                    Cursor cursor = resolver.query(uri, new String[]{"_id"}, "componentName = ?", new String[]{info.componentName.flattenToString()}, (String) null);
                    int rowId = -1;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            rowId = cursor.getInt(0);
                        }
                        cursor.close();
                    }
                    // The values are filled before the branch, so an update rewrites category,
                    // componentName and profileId together.
                    values.put("category", info.tagsToString());
                    values.put("componentName", info.componentName.flattenToString());
                    values.put("profileId", Long.valueOf(UserManagerCompat.getInstance(context).getSerialNumberForUser(info.user)));
                    if (rowId > 0) {
                        resolver.update(uri, values, "_id = ?", new String[]{Helpers.concat(rowId, "")});
                    } else {
                        // Inserts get a fresh _id from the same provider call as in kind 0.
                        values.put("_id", Long.valueOf(resolver.call(LauncherSettings$Settings.CONTENT_URI, "generate_new_drawer_cate_id", (String) null, null).getLong("value")));
                        values.toString();
                        resolver.insert(uri, values);
                    }
                }
                return;
        }
    }
}
