/*
 * Acts as the root component. It holds the application context module, owns the cached setting
 * repository provider that activity components read when injecting the Launcher, and starts the
 * retained and service builder chains. Every retained builder it creates receives this instance,
 * so all activity components reach the same repository. injectLauncherApplication sets the
 * application's context field from the held module.
 */
package com.lanneto.launcher;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Set;

import dagger.internal.Provider;
import java.util.Collections;
import dagger.internal.SingleCheck;

final class DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl extends LauncherApplication_HiltComponents$SingletonC {
   private final ApplicationContextModule applicationContextModule;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;
   /**
    * Package-visible so the activity component can read it directly during injection.
    */
   final Provider<Object> provideSettingRepositoryProvider;

   public DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<Object> provider = new DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<>();
      // Caches the repository once it has been provided
      this.provideSettingRepositoryProvider = SingleCheck.provider(provider);
   }

   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      // No values are bound for this set, so callers always get it empty.
      return Collections.emptySet();
   }

   @Override
   public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonCImpl);
   }

   @Override
   public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder is made for each request, because its single field is overwritten by
      // service(...).
      return new DaggerLauncherApplication_HiltComponents_SingletonC$Builder();
   }

   public void injectLauncherApplication(LauncherApplication launcherapplication) {
      launcherapplication.context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
   }
}
