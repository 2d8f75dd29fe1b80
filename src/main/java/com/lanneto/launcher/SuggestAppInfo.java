package com.lanneto.launcher;

/**
 * An app shown in the suggestion rows of the drawer, as its own copy so the marks set here do not
 * change the drawer's entry. infoType is 101 for an app newly installed and 102 for one updated.
 */
public class SuggestAppInfo extends AppInfo {
    public int infoType;

    public SuggestAppInfo(AppInfo info) {
        super(info);
    }
}
