/*
 * Holds intent action strings for the floating pet, assistant size and assistant touch changes,
 * plus start and stop entry points whose bodies are empty.
 */
package com.welrovan.live2dndk.pet.drawoverlays;

import android.content.Context;

public class PetsServices {
    private static final String TAG = "PetsServices";
    public static final String ACTION_CHANGE_FLOAT_PET = "action_change_float_pet";
    public static final String ACTION_CHANGE_ASSISTANT_SIZE = "action_change_assistant_size";
    public static final String ACTION_CHANGE_ASSISTANT_TOUCH = "action_change_assistant_touch";

    public static void startServices(Context context) {
    }

    public static void stopServices(Context context) {
    }
}
