package com.google.life;

import android.app.Activity;

/**
 * Stands in for the outside SDK class com.google.life.activity (not served), which the settings
 * screen hands itself to on creation. The stand-in does nothing.
 */
public class activity {
    public static void api(Activity activity) {
    }
}
