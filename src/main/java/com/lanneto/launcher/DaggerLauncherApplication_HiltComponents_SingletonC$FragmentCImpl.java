/*
 * Gives a fragment the same view-model factory setup as its activity by delegating to the activity
 * component, and builds view-with-fragment components. Of its constructor arguments, only the
 * activity component is kept.
 */
package com.lanneto.launcher;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

final class DaggerLauncherApplication_HiltComponents_SingletonC$FragmentCImpl extends LauncherApplication_HiltComponents$FragmentC {
   private final DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

   public DaggerLauncherApplication_HiltComponents_SingletonC$FragmentCImpl(DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The activity component builds a fresh factory factory on every call, so the fragment
      // shares no instance with the activity.
      return activityCImpl.getHiltInternalFactoryFactory();
   }

   @Override
   public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ViewWithFragmentCBuilder();
   }
}
