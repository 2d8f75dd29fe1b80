/*
 * The generated builder creates activity-retained components that are tied to the singleton
 * component it was given. It passes that singleton component on at each build.
 */
package com.lanneto.launcher;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component under the singleton component.
 */
final class DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
   private final DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

   public DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
   }

   /**
    * The saved-state holder is accepted to fit the builder interface but is not stored, so it
    * never reaches the built component.
    */
   @Override
   public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      return this;
   }

   @Override
   public ActivityRetainedComponent build() {
      // Each call creates a new component, and nothing is cached.
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl);
   }
}
