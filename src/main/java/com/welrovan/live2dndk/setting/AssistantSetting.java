/*
 * Declares preference key strings for assistant options, with static getters and setters for them.
 * Every getter returns a constant and every setter ignores its arguments, so nothing set here is
 * read back later.
 */
package com.welrovan.live2dndk.setting;

import android.content.Context;

import com.lanneto.launcher.Launcher;

public  class AssistantSetting {
    public static final String PREF_ENABLE_ASSISTANT = "pref_enable_assistant";
    public static final String PREF_ENABLE_ASSISTANT_TOUCH = "pref_enable_assistant_touch";
    public static final String PREF_LOCK_ASSISTANT = "pref_lock_assistant";
    public static final String PREF_ASSISTANT_SIZE = "pref_assistant_size";
    public static final String PREF_ASSISTANT_DRAW_OVERLAYS = "pref_assistant_draw_overlays";
    public static final String PREF_ASSISTANT_IS_GIF = "pref_assistant_is_gif";
    public static final String PREF_ENABLE_ASSISTANT_VOICE = "pref_enable_assistant_voice";

    /**
     * Returns true whatever Launcher is passed, matching AssistantItem.isGif, which also reports
     * true.
     */
    public static boolean getPrefAssistantIsGif(Launcher launcher) {
        return true;
    }

    /**
     * Always false, so callers never see overlay drawing enabled, even right after
     * setPrefAssistantDrawOverlays(launcher, true).
     */
    public static boolean getPrefAssistantDrawOverlays(Launcher launcher) {
        return false;
    }

    public static void setPrefAssistantDrawOverlays(Launcher launcher, boolean needDrawOverlays) {
    }

    public static boolean getPrefEnableAssistantTouch(Context context) {
        return false;
    }

    public static boolean getPrefEnableAssistant(Context context) {
        return false;
    }

    public static boolean getPrefLockAssistant(Context context) {
        return false;
    }

    public static boolean getPrefEnableAssistantVoice(Context context) {
        return false;
    }

    public static void setModelIconNeedShowNew(Context context, boolean show) {
    }

    public static boolean getModelIconNeedShowNew(Context context) {
        return false;
    }

    /**
     * Yields an empty string as the current assistant name, and setPrefAssistantCurrent does not
     * change that.
     */
    public static String getPrefAssistantCurrent(Context context) {
        return "";
    }

    /**
     * Takes a Context and does nothing.
     */
    public static void checkModelNumberVersion(Context context) {

    }

    public static void setPrefAssistantCurrent(Context context, String name) {
    }

    public static void setPrefAssistantDownload(Context context, String name, boolean isDownload) {
    }
}
