/*
 * Keeps custom icon data for a parent name and an optional bitmap name in two places: as a string
 * in the change_icon preference file and as a PNG file in a hidden .changeicon folder under
 * EditInfoActivity's change-icon path. combineBmpName turns the two names into one key, which is
 * both the preference key and the image file name, so every method reaches the same entry.
 * Preference access goes through one lazily created instance holding the application context,
 * while the bitmap methods are static.
 */
package com.welrovan.editlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.welrovan.editlib.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.CommonUtils;
import unnamed.PreferenceStore;

public class ChangeIconPreference {
    private static final String TAG = "ChangeIconPreference";
    final private Context context;
    private static ChangeIconPreference mSelf;
    private static final String PREF_FILE = "change_icon";

    private ChangeIconPreference(Context context){
        // The application context is stored because the instance lives in a static field and would
        // otherwise keep the caller's context alive.
        this.context = context.getApplicationContext();
    }

    private static String combineBmpName(String parentName, String bmpName){
        // With a null bitmap name the key is the parent name alone, e.g. ("clock", null) gives
        // "clock"; otherwise the key is built from the parent name, "_" and the bitmap name.
        if (null == bmpName) return parentName;

        return CommonUtils.concatTriple(parentName, "_", bmpName);
    }

    public static Bitmap getBitmap(String parentName, String bmpName){
        String fileName = combineBmpName(parentName, bmpName);
        File mBmpFile = getImgSavePath(parentName,bmpName,fileName);
        return BitmapUtil.getBitmap(mBmpFile.getAbsolutePath());
    }

    public static File getImgSavePath(String parentName, String bmpName, String fileName) {
        File base;
        if (null == parentName) return null;
        base = new File(EditInfoActivity.getChangeIconPath() + "/.changeicon");
        // The folder is created on demand so saveBmp can open its output stream straight away; a
        // null parentName returns null before any folder work.
        if (!base.exists()) {
            base.mkdirs();
        }
        return new File(base, fileName);
    }

    public static ChangeIconPreference getInstance(Context context){
        if(null == mSelf){
            mSelf = new ChangeIconPreference(context);
        }
        return mSelf;
    }

    public String getValue(String parentName, String bmpName){
        return PreferenceStore.get(context).getString(PREF_FILE, combineBmpName(parentName, bmpName), null);
    }

    public boolean removeValue(String parentName,String bmpName) {
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit().remove(combineBmpName(parentName,bmpName)).commit();
        File mBmpFile = getImgSavePath(parentName,bmpName,combineBmpName(parentName,bmpName));
        if (mBmpFile.exists()) {
            mBmpFile.delete();
            // Returns true only when an image file existed and delete was called; the preference
            // key is removed either way.
            return true;
        }
        return false;
    }

    public boolean setValue(Context context, String from, String to, String data){
        // Unlike combineBmpName, this refuses an empty source or target name and stores nothing.
        if(from.equals("") || to.equals("")) return false;
        PreferenceStore.get(context).putString(PREF_FILE, combineBmpName(from, to), data);
        return true;
    }

    public static void saveBmp(Bitmap bitmap, String parentName, String bmpName) {
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(getImgSavePath(parentName,bmpName,combineBmpName(parentName,bmpName)));
            if (bitmap != null) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    Log.e(TAG, "Failed to write icon for " + combineBmpName(parentName, bmpName));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to save icon for " + combineBmpName(parentName, bmpName), e);
        } finally {
            try {
                // A failure here is swallowed, including the case where opening the stream failed
                // and fos is still null.
                fos.close();
            }
            catch (Exception e) {}
        }
    }
}
