/*
 * Collects the fragment for a fragment-level component and builds it from the singleton, retained
 * and activity components given to the constructor. fragment(...) must be called before build().
 * The fragment is checked for presence but is not passed to the new component, which receives only
 * the three parent components.
 */
package com.lanneto.launcher;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import dagger.internal.Preconditions;

final class DaggerLauncherApplication_HiltComponents_SingletonC$FragmentCBuilder implements FragmentComponentBuilder {
   private final DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
   private Fragment fragment;

   public DaggerLauncherApplication_HiltComponents_SingletonC$FragmentCBuilder(DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
   }

   @Override
   public FragmentComponentBuilder fragment(Fragment fragment) {
      // getClass() on a null fragment throws NullPointerException, so null is refused at the
      // setter.
      fragment.getClass();
      this.fragment = fragment;
      return this;
   }

   @Override
   public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DaggerLauncherApplication_HiltComponents_SingletonC$FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
   }
}
