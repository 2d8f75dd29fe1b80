package com.lanneto.launcher;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Set;

import unnamed.ComponentProvider;
import unnamed.FeatureFlags;
import unnamed.SetConstants;
import unnamed.SingleCheckProvider;

/**
 * Application-wide root. It holds the context module and the one repository provider that all
 * child components share.
 */
final class DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl extends LauncherApplication_HiltComponents$SingletonC {
   private final ApplicationContextModule applicationContextModule;
   private final DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;
   final ComponentProvider provideSettingRepositoryProvider;

   public DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider provider = new DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<>();
      // Caches the repository once it has been provided
      SingleCheckProvider checkProvider = new SingleCheckProvider();
      // Starting from the sentinel means provideSettingRepository runs only on the first get.
      checkProvider.instance = SingleCheckProvider.UNINITIALIZED;
      checkProvider.provider = provider;
      this.provideSettingRepositoryProvider = checkProvider;
   }

   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      // Always returns the same empty set constant.
      int flags = FeatureFlags.DEFAULT_FLAGS;
      return SetConstants.EMPTY;
   }

   @Override
   public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new retained-component builder tied to this singleton.
      return new Partner(singletonCImpl);
   }

   @Override
   public ServiceComponentBuilder serviceComponentBuilder() {
      return new DaggerLauncherApplication_HiltComponents_SingletonC$Builder();
   }

   public void injectLauncherApplication(LauncherApplication launcherapplication) {
      // The context comes from the module given at construction, so a module must have been
      // supplied to buildSingletonComponent.
      launcherapplication.context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
   }
}
