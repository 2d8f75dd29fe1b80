package com.chatlib.gptmobile.presentation.ui.setting;

import androidx.lifecycle.ViewModel;

/**
 * Stands in for the AI chat library's settings view model.
 */
public class SettingViewModel extends ViewModel {
}
