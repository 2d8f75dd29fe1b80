/*
 * Collects the activity for an activity-level component and then builds it. activity(...) must be
 * called before build(), or build() fails its builder check. The singleton and retained components
 * given to the constructor pass straight on to the new activity component. The activity itself is
 * only checked and is not passed on.
 */
package com.lanneto.launcher;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.Preconditions;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCBuilder implements ActivityComponentBuilder {
   private final DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
   private Activity activity;

   public DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCBuilder(DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
   }

   @Override
   public ActivityComponentBuilder activity(Activity activity) {
      // getClass() throws NullPointerException on a null activity, so null is refused here rather
      // than at build().
      activity.getClass();
      this.activity = activity;
      return this;
   }

   @Override
   public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl);
   }
}
