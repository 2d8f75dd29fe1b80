/*
 * Checks that the launcher gets its view models from Hilt: the default factory must be Hilt's, and
 * a ViewModelProvider on the launcher must build the chat settings view model.
 */
package com.lanneto.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.chatlib.gptmobile.presentation.ui.setting.SettingViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J57_SettingViewModelTest {

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.resetProcessState();
    }

    @Test
    public void hiltBuildsTheChatSettingsViewModelForTheLauncher() {
        Launcher launcher = LauncherTestSupport.startLauncher().get();
        // The launcher's view model factory is Hilt's, which finds the view model in its map.
        assertTrue(launcher.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
        SettingViewModel model = new ViewModelProvider(launcher).get(SettingViewModel.class);
        assertNotNull(model);
        // Both providers use the activity's own ViewModelStore, so the second request returns the
        // same instance.
        assertSame(model, new ViewModelProvider(launcher).get(SettingViewModel.class));
    }
}
