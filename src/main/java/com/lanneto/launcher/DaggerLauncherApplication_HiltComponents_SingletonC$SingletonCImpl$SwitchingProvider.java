/*
 * Gets the setting repository from the module's singleton instance on each get() and rejects a
 * null result. The singleton component wraps it in SingleCheck so the module is asked only once.
 */
package com.lanneto.launcher;

import com.chatlib.gptmobile.data.repository.SettingRepository;
import com.chatlib.gptmobile.di.SettingRepositoryModule;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

final class DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<T> implements Provider<T> {
   @Override
   public T get() {
      SettingRepository repository = SettingRepositoryModule.INSTANCE.provideSettingRepository();
      Preconditions.checkNotNullFromProvides(repository);
      return (T) repository;
   }

   public DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider() {
   }
}
