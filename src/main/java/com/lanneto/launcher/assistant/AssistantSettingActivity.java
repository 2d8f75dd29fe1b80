/*
 * Hosts AssistantFragment in fragment_container under a toolbar titled with the assistant-settings
 * string, with a button that opens the assistant store.
 */
package com.lanneto.launcher.assistant;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lanneto.launcher.databinding.AssistantSettingActivityBindingImpl;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.lanneto.launcher.setting.fragment.AssistantFragment;
import com.welrovan.live2dndk.store.AssistantActivityMain;

import newer.galaxya.launcher.R;

import unnamed.LayoutBinder;


public class AssistantSettingActivity extends ToolBarActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Treats the toolbar navigation action as a back press.
     */
    @Override
    public final void navigationOnClick() {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var binding = (AssistantSettingActivityBindingImpl) LayoutBinder.bindActivity(this, R.layout.assistant_setting_activity);
        binding.medelStore.setOnClickListener(v -> AssistantActivityMain.start(this));
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new AssistantFragment(), null);
            transaction.commit();
        }
        setTitle(getResources().getString(R.string.pref_assistant_settings));
    }
}
