/*
 * Serves two roles through the same pair of Object fields. An instance built from a
 * PetsSurfaceView keeps the view and a reusable int[2], and screenToPet converts screen
 * coordinates into the view's local space. The process-wide manager made by initManager instead
 * keeps a name-to-database map and a Context, and getDatabase copies classify.db out of the assets
 * once, opens it and caches the handle. Each method casts the fields to its own role's types, so
 * getDatabase works only on the manager and screenToPet only on a view-backed instance.
 */
package com.lanneto.launcher.spatial;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.view.ViewGroup;

import com.welrovan.live2dndk.pet.PetsSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import unnamed.BindingErrors;

public final class CoordinateBridge {

    private static CoordinateBridge mInstance;

    // Holds the PetsSurfaceView, or the database map for the manager instance
    private Object mSurfaceView;
    // Holds the int[2] screen offset, or the Context for the manager instance
    private Object mScreenOffset;

    public CoordinateBridge(PetsSurfaceView surfaceView) {
        mScreenOffset = new int[2];

        if (surfaceView == null) {
            BindingErrors.fail("PetsSurfaceView must not be null");
        }
        this.mSurfaceView = surfaceView;
    }

    public CoordinateBridge() {
    }

    public static CoordinateBridge getManager() {
        return mInstance;
    }

    public static void initManager(Context context) {
        // Only the first call creates the manager; later calls keep the original Context and
        // ignore the one passed in, and getManager returns null until this has run.
        if (mInstance == null) {
            mInstance = new CoordinateBridge();
            mInstance.mSurfaceView = new HashMap<String, SQLiteDatabase>();
            mInstance.mScreenOffset = context;
        }
    }

    /**
     * Copies classify.db from the assets on first use, then opens it and caches the handle.
     */
    @SuppressWarnings("unchecked")
    public SQLiteDatabase getDatabase() {
        Context context = (Context) mScreenOffset;
        HashMap<String, SQLiteDatabase> databaseMap =
                (HashMap<String, SQLiteDatabase>) mSurfaceView;
        if (databaseMap.get("classify.db") != null) {
            return (SQLiteDatabase) databaseMap.get("classify.db");
        }

        SQLiteDatabase db = null;
        if (context != null) {
            // Example: for package a.b the file is /data/data/a.b/databases/classify.db.
            String databaseFilePath = "/data/data/" + context.getApplicationInfo().packageName + "/databases";
            String databaseFileName = "classify.db";
            String databaseString = databaseFilePath + "/" + databaseFileName;
            File file = new File(databaseString);

            SharedPreferences preferences = context.getSharedPreferences(CoordinateBridge.class.toString(), Context.MODE_PRIVATE);
            // The copy is redone when the preference flag was never set or the file has since been
            // deleted; the flag is written only after a full copy, so a failed copy is retried on
            // the next call.
            if (!preferences.getBoolean(databaseFileName, false) || !file.exists()) {
                File dir = new File(databaseFilePath);
                if (!dir.exists()) {
                    if (!dir.mkdirs())
                        return db;
                }

                InputStream is = null;
                OutputStream os = null;
                try {
                    is = context.getAssets().open(databaseFileName);
                    os = new FileOutputStream(databaseString);

                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }

                    is.close();
                    os.close();

                    preferences.edit().putBoolean(databaseFileName, true).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (is != null)
                            is.close();
                        if (os != null)
                            os.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // Failure returns null without caching anything, so the next call starts over.
                    return db;
                }
            }

            db = SQLiteDatabase.openDatabase(databaseString, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            if (db != null) {
                databaseMap.put(databaseFileName, db);
            }
        }

        return db;
    }
    /**
     * Convert screen absolute coordinates to PetsSurfaceView local coordinates.
     */
    public PointF screenToPet(float screenX, float screenY) {
        int[] offset = (int[]) mScreenOffset;
        PetsSurfaceView view = (PetsSurfaceView) mSurfaceView;
        
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view sized MATCH_PARENT in both directions is taken to sit at the screen origin, so
        // the point is returned unchanged; null layout params take the measured path.
        if (lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // View fills the screen: conversion yields identity
            return new PointF(screenX, screenY);
        } else {
            view.getLocationOnScreen(offset);
            // Example: a view located at (0, 120) maps screen point (300, 500) to (300, 380); the
            // shared offset array is overwritten on every call.
            return new PointF(screenX - offset[0], screenY - offset[1]);
        }
    }
}
