/*
 * Forms the layer between the singleton component and each activity component. It owns one cached
 * retained lifecycle and creates activity builders that carry both the singleton component and
 * itself. The lifecycle provider is wrapped once in the constructor, so
 * getActivityRetainedLifecycle returns the same object on every call for this instance.
 */
package com.lanneto.launcher;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl extends LauncherApplication_HiltComponents$ActivityRetainedC {
   private final DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
   final Provider<Object> provideActivityRetainedLifecycleProvider;

   public DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<Object> provider = new DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<>();
      // Caches the lifecycle once it has been provided
      this.provideActivityRetainedLifecycleProvider = SingleCheck.provider(provider);
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because the provider field is typed as Provider<Object>.
      return ((ActivityRetainedLifecycle) this.provideActivityRetainedLifecycleProvider.get());
   }
}
