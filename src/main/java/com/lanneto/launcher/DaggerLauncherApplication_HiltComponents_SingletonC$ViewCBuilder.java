/*
 * The generated builder for view components requires a view before build. Without one, the
 * builder-requirement check fails.
 */
package com.lanneto.launcher;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

import dagger.internal.Preconditions;

/**
 * Builds view components under an activity component. The view is checked, not kept.
 */
final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewCBuilder implements ViewComponentBuilder {
   private View view;

   @Override
   public ViewComponentBuilder view(View view) {
      // A null view fails here at once, rather than later at build.
      this.view = Preconditions.checkNotNull(view);
      return this;
   }

   @Override
   public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ViewCImpl();
   }
}
