/*
 * Static lookups that map assistant names, strings and JSON to AssistantItem objects. The name and
 * string lookups return null, the preview ID is 0, and JSON conversion yields an empty object.
 */
package com.welrovan.live2dndk.setting;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

public class AssistantItemHelper {
    public static int getLocalAssistantPreviewID(String name) {
        return 0;
    }

    public static AssistantItem getLocalAssistantItemByName(Context context, String name) {
        return null;
    }

    public static AssistantItem getLocalAssistantItemByName(String name) {
        return null;
    }

    /**
     * Builds a new list of exactly two default AssistantItem instances on each call and never
     * reads the Context, so callers may change the returned list.
     */
    public static ArrayList<AssistantItem> getLocalAssistantItems(Context context) {
        AssistantItem assistantItem0 = new AssistantItem();
        AssistantItem assistantItem1 = new AssistantItem();
        ArrayList<AssistantItem> assistantItems = new ArrayList<>();
        assistantItems.add(assistantItem0);
        assistantItems.add(assistantItem1);
        return assistantItems;
    }

    public static AssistantItem getAssistantItem(String itemString) {
        return null;
    }

    public static JSONObject getAssistantItemJsonObject(AssistantItem item) {
        return new JSONObject();
    }
}
