/*
 * Describes one assistant model, but every getter returns a fixed value: empty strings, false for
 * isAssetsResources, true for isGif, and the launcher_assistant string resource for getName2.
 * setHeadUrl stores nothing.
 */
package com.welrovan.live2dndk.setting;

import newer.galaxya.launcher.R;

public class AssistantItem {
    public String getModel() {
        return "";
    }

    public String getProfile() {
        return "";
    }

    public boolean isAssetsResources() {
        return false;
    }

    public String getName() { //模型名称
        return "";
    }

    public int getName2() { //国际化名称
        return R.string.launcher_assistant;
    }

    public String getHeadUrl() { //头像url
        return "";
    }

    public void setHeadUrl(String url) {
    }

    public boolean isGif() { //动图
        return true;
    }
}
