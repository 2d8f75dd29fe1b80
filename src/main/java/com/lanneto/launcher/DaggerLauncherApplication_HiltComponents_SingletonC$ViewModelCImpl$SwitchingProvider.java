/*
 * Creates a new SettingViewModel on every get(), since the view-model component uses this provider
 * without a caching wrapper.
 */
package com.lanneto.launcher;

import com.chatlib.gptmobile.presentation.ui.setting.SettingViewModel;

import dagger.internal.Provider;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<T> implements Provider<T> {
   @Override
   public T get() {
      return (T) (new SettingViewModel());
   }

   public DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider() {
   }
}
