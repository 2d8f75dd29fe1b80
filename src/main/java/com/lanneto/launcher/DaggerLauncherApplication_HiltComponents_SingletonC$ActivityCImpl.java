/*
 * Serves one activity's injection. It fills the Launcher's settingRepository from the singleton
 * component's cached provider, and it hands out builders for view-model, fragment and view
 * components. The view-model and fragment builders get the singleton and retained components this
 * one was built with, and the fragment builder also gets this activity component itself. The
 * view-model keys map and the internal factory factory together tell the default view-model
 * factories which view models may be built and how to build them.
 */
package com.lanneto.launcher;

import com.chatlib.gptmobile.data.repository.SettingRepository;
import com.chatlib.gptmobile.presentation.ui.setting.SettingViewModel_HiltModules;
import com.chatlib.gptmobile.presentation.ui.setting.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import unnamed.LauncherFlags;
import com.google.common.collect.ImmutableMap;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl extends LauncherApplication_HiltComponents$ActivityC {
   private final DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

   public DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl(DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a fresh keys map and a new view-model builder, so nothing is cached
      // between calls.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
   }

   @Override
   public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
   }

   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      return new DaggerLauncherApplication_HiltComponents_SingletonC$FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
   }

   @Override
   public ViewComponentBuilder viewComponentBuilder() {
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ViewCBuilder();
   }

   public void injectLauncher(Launcher launcher) {
      // The singleton component wraps this provider in SingleCheck, so every Launcher injected
      // gets the same repository instance. The cast is needed because the provider is typed as
      // Object.
      launcher.settingRepository = (SettingRepository) singletonCImpl.provideSettingRepositoryProvider.get();
   }

   @Override
   public final Map<Class<?>, Boolean> getViewModelKeys() {
      // Single-entry map: lazy class key of the setting view model -> its key flag
      String lazyClassKeyName = SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName;
      Boolean keyValue = SettingViewModel_HiltModules.KeyModule.provide();
      LauncherFlags.checkEntryNotNull(lazyClassKeyName, keyValue);
      // The map is keyed by the class name as a string rather than by a Class object.
      // LazyClassKeyMap presents it as the Map<Class<?>, Boolean> the method returns, and
      // ImmutableMap.of refuses a null key or value.
      return LazyClassKeyMap.of(ImmutableMap.of(lazyClassKeyName, keyValue));
   }
}
