/*
 * Callback, with no arguments, that AllAppsStore invokes after its app data changes.
 */
package com.lanneto.launcher.allapps;

public interface AllAppsStore$OnUpdateListener {
    void onAppsUpdated();
}
