package com.welrovan.live2dndk.store;

import android.content.Context;

import com.lanneto.launcher.assistant.AssistantInformationActivity;

/**
 * IS_PRIME is a public mutable static that starts as true. Both start overloads have empty bodies.
 */
public class AssistantActivityMain {
    public static boolean IS_PRIME = true;

    public static void start(Context context) {
    }

    public static void start(AssistantInformationActivity assistantInformationActivity) {
    }
}
