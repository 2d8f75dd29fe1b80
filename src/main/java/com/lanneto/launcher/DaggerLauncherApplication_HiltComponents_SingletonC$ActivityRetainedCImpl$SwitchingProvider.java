/*
 * Supplies the activity-retained lifecycle by calling the lifecycle module's static factory on
 * every get(). It keeps no state, so the retained component wraps it in SingleCheck to hand back
 * one lifecycle.
 */
package com.lanneto.launcher;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.internal.Provider;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<T> implements Provider<T> {

   @Override
   public T get() {
      return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
   }

   public DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider() {
   }
}
