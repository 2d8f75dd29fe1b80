/*
 * One builder type serves two paths. Calling applicationContextModule(...) and then
 * buildSingletonComponent() creates the singleton component, while calling service(...) and then
 * build() creates a service component. Both paths share the single Object field, so the value
 * stored last decides which build call can succeed.
 */
package com.lanneto.launcher;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.internal.Preconditions;

public final class DaggerLauncherApplication_HiltComponents_SingletonC$Builder implements ServiceComponentBuilder {
   // Holds either the application context module or the service, depending on which component is built
   private Object applicationContextModule;

   public void applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
   }

   public LauncherApplication_HiltComponents$SingletonC buildSingletonComponent() {
      // If the field holds a Service, the cast throws ClassCastException before the requirement
      // check runs. If the field is null, the check fails.
      Preconditions.checkBuilderRequirement((ApplicationContextModule) applicationContextModule, ApplicationContextModule.class);
      return new DaggerLauncherApplication_HiltComponents_SingletonC$SingletonCImpl((ApplicationContextModule) applicationContextModule);
   }

   @Override
   public ServiceComponent build() {
      // The service is used only for this presence check; the service component is created without
      // it.
      Preconditions.checkBuilderRequirement((Service) applicationContextModule, Service.class);
      return new DaggerLauncherApplication_HiltComponents_SingletonC$ServiceCImpl();
   }

   @Override
   public ServiceComponentBuilder service(Service service) {
      service.getClass();
      this.applicationContextModule = service;
      return this;
   }
}
