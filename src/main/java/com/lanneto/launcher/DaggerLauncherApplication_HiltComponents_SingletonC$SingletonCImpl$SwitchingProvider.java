package com.lanneto.launcher;

import com.chatlib.gptmobile.data.repository.SettingRepository;
import com.chatlib.gptmobile.di.SettingRepositoryModule;

import unnamed.ComponentProvider;
import unnamed.SizeTable;

/**
 * Single binding, so get always yields the setting repository.
 */
final class DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<T> implements ComponentProvider {
   @Override
   public T get() {
      SettingRepository repository = SettingRepositoryModule.INSTANCE.provideSettingRepository();
      // The module's result is checked for null before it is returned and cached.
      SizeTable.requireNonNull(repository);
      return (T) repository;
   }

   public DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider() {
   }
}
