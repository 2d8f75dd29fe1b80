package com.welrovan.live2dndk.store;

import android.content.Context;

/**
 * IS_PRIME is a public mutable static that starts as true. start has an empty body.
 */
public class AssistantActivityMain {
    public static boolean IS_PRIME = true;

    public static void start(Context context) {
    }
}
