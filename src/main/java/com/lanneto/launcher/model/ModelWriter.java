package com.lanneto.launcher.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.LauncherSettings.Favorites;

import java.util.ArrayList;

/**
 * Saves changes of the desktop items to the database and keeps the loaded data in step.
 */
public class ModelWriter {
    private final Context mContext;
    private final BgDataModel mBgDataModel;

    public ModelWriter(Context context, BgDataModel dataModel) {
        mContext = context;
        mBgDataModel = dataModel;
    }

    /** Inserts the item as a new row at the given place and gives it the row's id. */
    public void addItemToDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        updateItemInfoProps(item, container, screenId, cellX, cellY);
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        ContentResolver resolver = mContext.getContentResolver();
        Uri inserted = resolver.insert(Favorites.CONTENT_URI, values);
        if (inserted != null) {
            item.id = ContentUris.parseId(inserted);
            mBgDataModel.addItem(item);
        }
    }

    /** Moves an item that has a row, or adds one that has not. */
    public void addOrMoveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        if (item.container == ItemInfo.NO_ID || item.id == ItemInfo.NO_ID) {
            addItemToDatabase(item, container, screenId, cellX, cellY);
        } else {
            moveItemInDatabase(item, container, screenId, cellX, cellY);
        }
    }

    public void moveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        mBgDataModel.removeItem(item);
        updateItemInfoProps(item, container, screenId, cellX, cellY);
        updateItemInDatabase(item);
        mBgDataModel.addItem(item);
    }

    /** Moves the items into the container, each keeping its own cell and page. */
    public void moveItemsInDatabase(ArrayList<ItemInfo> items, long container) {
        for (ItemInfo item : items) {
            moveItemInDatabase(item, container, item.screenId, item.cellX, item.cellY);
        }
    }

    /** Writes the item's current values to its row. */
    public void updateItemInDatabase(ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        mContext.getContentResolver().update(Favorites.getContentUri(item.id), values, null, null);
    }

    public void deleteItemFromDatabase(ItemInfo item) {
        mContext.getContentResolver().delete(Favorites.getContentUri(item.id), null, null);
        mBgDataModel.removeItem(item);
    }

    private static void updateItemInfoProps(ItemInfo item, long container, long screenId,
            int cellX, int cellY) {
        item.container = container;
        item.cellX = cellX;
        item.cellY = cellY;
        // The dock has one row; its items are ordered by cell.
        item.screenId = container == Favorites.CONTAINER_HOTSEAT ? cellX : screenId;
    }
}
