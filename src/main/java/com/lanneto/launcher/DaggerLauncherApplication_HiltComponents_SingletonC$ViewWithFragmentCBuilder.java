/*
 * Takes a View and builds an empty view-with-fragment component. view(...) must come before
 * build(), and the view is checked but not stored in the result.
 */
package com.lanneto.launcher;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.internal.Preconditions;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
   private View view;

   @Override
   public ViewWithFragmentComponentBuilder view(View view) {
      // getClass() throws NullPointerException for a null view, so null is refused at the setter.
      view.getClass();
      this.view = view;
      return this;
   }

   @Override
   public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl();
   }

   public DaggerLauncherApplication_HiltComponents_SingletonC$ViewWithFragmentCBuilder() {
   }
}
