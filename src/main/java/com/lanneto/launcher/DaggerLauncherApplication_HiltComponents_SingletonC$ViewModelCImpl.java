package com.lanneto.launcher;

import com.chatlib.gptmobile.presentation.ui.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import java.util.Map;

import unnamed.ComponentProvider;
import unnamed.ImmutableMapWrapper;
import unnamed.LauncherFlags;
import unnamed.MapFactory;
import unnamed.ViewModelCreator;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl extends LauncherApplication_HiltComponents$ViewModelC {
   ComponentProvider settingViewModelProvider;

   @Override
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // There are no assisted view models, so this map is always empty.
      return MapFactory.EMPTY;
   }

   @Override
   public Map<Class<?>, ViewModelCreator> getHiltViewModelMap() {
      // Single-entry map: lazy class key of the setting view model -> its provider
      String lazyClassKeyName = SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName;
      ComponentProvider settingViewModelProvider = this.settingViewModelProvider;
      // The provider is checked for non-null here. Only the builder's build sets it.
      LauncherFlags.checkEntryNotNull(lazyClassKeyName, settingViewModelProvider);
      // Capacity 1 matches the single key/value pair.
      MapFactory map = MapFactory.create(1, new Object[]{lazyClassKeyName, settingViewModelProvider}, null);
      return new ImmutableMapWrapper(map);
   }

   public DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl() {
   }
}
