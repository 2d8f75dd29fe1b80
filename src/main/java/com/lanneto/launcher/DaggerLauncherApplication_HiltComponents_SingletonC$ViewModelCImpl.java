/*
 * Exposes the view models this component can create. There is one entry, keyed by the setting view
 * model's class name, whose provider the builder sets. No assisted view models are bound.
 */
package com.lanneto.launcher;

import com.chatlib.gptmobile.presentation.ui.setting.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import java.util.Map;

import dagger.internal.Provider;
import dagger.internal.LazyClassKeyMap;
import unnamed.LauncherFlags;
import com.google.common.collect.ImmutableMap;
import androidx.lifecycle.ViewModel;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl extends LauncherApplication_HiltComponents$ViewModelC {
   /**
    * Left null by the constructor; the view-model builder assigns it right after creating the
    * instance.
    */
   Provider<ViewModel> settingViewModelProvider;

   @Override
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
   }

   @Override
   public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Single-entry map: lazy class key of the setting view model -> its provider
      String lazyClassKeyName = SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName;
      Provider<ViewModel> settingViewModelProvider = this.settingViewModelProvider;
      LauncherFlags.checkEntryNotNull(lazyClassKeyName, settingViewModelProvider);
      return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(lazyClassKeyName, settingViewModelProvider));
   }

   public DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl() {
   }
}
