/*
 * Builds a view-model component once both a SavedStateHandle and a ViewModelLifecycle have been
 * set; build() fails its builder checks if either setter was skipped. The two values are only
 * checked and are not passed on, and the parent components given to the constructor are not
 * stored. Each built component gets a new provider that creates a SettingViewModel.
 */
package com.lanneto.launcher;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCBuilder implements ViewModelComponentBuilder {
   private SavedStateHandle savedStateHandle;
   private ViewModelLifecycle viewModelLifecycle;

   public DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCBuilder(DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
   }

   @Override
   public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // getClass() throws NullPointerException for a null handle, so null is refused here.
      handle.getClass();
      this.savedStateHandle = handle;
      return this;
   }

   @Override
   public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      viewModelLifecycle.getClass();
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
   }

   @Override
   public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl impl = new DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl();
      // The provider is set right after construction, and it must be in place before
      // getHiltViewModelMap is called on the result.
      impl.settingViewModelProvider = new DaggerLauncherApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>();
      return impl;
   }
}
