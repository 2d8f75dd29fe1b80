package com.chatlib.gptmobile.data.repository;

/**
 * Stands in for the AI chat library's settings repository (com.chatlib.gptmobile), which is not
 * served. The launcher only receives it by injection.
 */
public interface SettingRepository {
}
