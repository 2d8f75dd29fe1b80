package com.lanneto.launcher.assistant;

import android.os.Bundle;

import com.lanneto.launcher.databinding.AssistantInformationActivityBindingImpl;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.welrovan.live2dndk.setting.AssistantItem;
import com.welrovan.live2dndk.setting.AssistantItemHelper;
import com.welrovan.live2dndk.setting.AssistantSetting;
import com.welrovan.live2dndk.store.DetailsPage2;

import newer.galaxya.launcher.R;

import unnamed.ActionClickListener;
import com.welrovan.live2dndk.store.AssistantActivityMain;

import unnamed.LayoutBinder;

/**
 * Shows the details of the currently selected assistant.
 */
public class AssistantInformationActivity extends ToolBarActivity {
    public static final int DEFAULT_VALUE = 0;
    private AssistantInformationActivityBindingImpl binding;
    private AssistantItem assistantItem;

    @Override
    public final void navigationOnClick() {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AssistantInformationActivityBindingImpl) LayoutBinder.bindActivity(this, R.layout.assistant_information_activity);
        binding.medelStore.setOnClickListener(v -> AssistantActivityMain.start(this));
        binding.medelSetting.setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The item is re-read on every resume, so a choice made on the store or setting screen
        // shows up on return.
        assistantItem = AssistantItemHelper.getAssistantItem(AssistantSetting.getPrefAssistantCurrent(this));
        if (null != assistantItem) {
            if (assistantItem.isAssetsResources()) {
                // For bundled assets, the local copy found by name replaces the item, and that
                // result is not null-checked again.
                assistantItem = AssistantItemHelper.getLocalAssistantItemByName(this, assistantItem.getName());
            }
            ((DetailsPage2) binding.details).setAssistantItem(assistantItem);
        }
    }
}
