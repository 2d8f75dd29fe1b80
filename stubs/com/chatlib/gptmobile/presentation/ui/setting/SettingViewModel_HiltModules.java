package com.chatlib.gptmobile.presentation.ui.setting;

/**
 * Stands in for the Hilt modules generated for the chat library's SettingViewModel: its key
 * module marks it as a Hilt view model.
 */
public final class SettingViewModel_HiltModules {
    private SettingViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
