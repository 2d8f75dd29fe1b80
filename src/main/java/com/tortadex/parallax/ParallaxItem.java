/*
 * Holds a parallax item's file name and JSON config text, and turns that text into two boolean
 * flag arrays. The text comes from readConfig or setCfgJson, or, when it is empty, from a cfg.txt
 * file in the storage directory for the item's name. loadConfig must run before enableScale and
 * scaleUp are read, since they stay null until then. toJson writes only the file name and config
 * text.
 */
package com.tortadex.parallax;

import android.content.Context;
import android.text.TextUtils;

import com.tortadex.BaseConfigItem;

import files.FileUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.StorageUtils;

import textio.TextFiles;

public class ParallaxItem extends BaseConfigItem {
    private String fileName = "";
    private String cfgJson = "";
    /**
     * Both arrays take the length of the enableScale list and are filled side by side, one entry
     * per index.
     */
    public boolean[] enableScale, scaleUp;

    public ParallaxItem() {
        this("");
    }

    public ParallaxItem(String pkg) {
        super(pkg);
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setCfgJson(String str) {
        this.cfgJson = str;
    }

    public final void setFileName(String str) {
        this.fileName = str;
    }

    public final void loadConfig(Context context) {
        if (TextUtils.isEmpty(cfgJson)) {
            String parallaxPath = getName();
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(StorageUtils.getDirectory(context, parallaxPath));
            pathBuilder.append(File.separator);
            pathBuilder.append("cfg.txt");
            String cfgFile = pathBuilder.toString();
            // A missing cfg.txt leaves cfgJson null, so parsing is skipped and the next call looks
            // for the file again.
            cfgJson = FileUtils.exists(cfgFile) ? TextFiles.read(cfgFile) : null;
        }
        if (!TextUtils.isEmpty(cfgJson)) {
            try {
                JSONObject cfg = new JSONObject(cfgJson);
                JSONArray enableScaleArray = cfg.optJSONArray("enableScale");
                JSONArray scaleUpArray = cfg.optJSONArray("scaleUp");
                // Both lists must be present and non-empty; otherwise any arrays set by an earlier
                // call are kept unchanged.
                if (enableScaleArray != null && enableScaleArray.length() > 0 && scaleUpArray != null && scaleUpArray.length() > 0) {
                    enableScale = new boolean[enableScaleArray.length()];
                    scaleUp = new boolean[enableScaleArray.length()];
                    for (int i = 0; i < enableScaleArray.length(); i++) {
                        enableScale[i] = enableScaleArray.getBoolean(i);
                        scaleUp[i] = scaleUpArray.getBoolean(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getType() {
        return 60;
    }

    @Override
    public void readConfig(JSONObject jsonObject) {
        super.readConfig(jsonObject);
        fileName = jsonObject.optString("file_name");
        // optString gives an empty string for an absent key, so a missing cfg_json makes
        // loadConfig fall back to the file.
        cfgJson = jsonObject.optString("cfg_json");
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_name", fileName);
            jsonObject.put("cfg_json", cfgJson);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
