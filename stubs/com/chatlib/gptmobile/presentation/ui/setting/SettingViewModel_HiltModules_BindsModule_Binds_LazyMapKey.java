package com.chatlib.gptmobile.presentation.ui.setting;

/**
 * Stands in for the generated map key of SettingViewModel in the view-model provider map.
 */
public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.chatlib.gptmobile.presentation.ui.setting.SettingViewModel";
}
