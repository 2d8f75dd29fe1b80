/*
 * Callback the assistant chooser calls with the chosen assistant once it closes.
 */
package com.lanneto.launcher.welcomeguide;

import com.welrovan.live2dndk.setting.AssistantItem;

public interface AssistantChooseView$OnCompleteListener {
    void onComplete(AssistantItem item);
}
