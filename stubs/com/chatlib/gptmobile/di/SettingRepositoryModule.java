package com.chatlib.gptmobile.di;

import com.chatlib.gptmobile.data.repository.SettingRepository;

/**
 * Stands in for the AI chat library's Hilt module that provides its settings repository.
 */
public final class SettingRepositoryModule {
    public static final SettingRepositoryModule INSTANCE = new SettingRepositoryModule();

    private SettingRepositoryModule() {
    }

    public SettingRepository provideSettingRepository() {
        return new SettingRepository() {
        };
    }
}
