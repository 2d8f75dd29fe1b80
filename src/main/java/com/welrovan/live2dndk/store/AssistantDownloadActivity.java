/*
 * Intent extra key and broadcast action string for assistant model changes.
 */
package com.welrovan.live2dndk.store;

public class AssistantDownloadActivity {
    public static final String EXTRA_ASSISTANT_ITEM = "assistant_item";
    public static final String ACTION_CHANGE_LIVE2D_MODEL = "broadcast_change_live2d_model";
}
