/*
 * Holds the application-wide singleton component, built by a supplier from the application
 * context, and injects the application into it once. onCreate runs the injection before anything
 * else, so later code in the application's startup finds its fields already set.
 */
package com.lanneto.launcher;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LauncherApplication: builds the singleton component from the application
 * context and injects the application in onCreate.
 */
public abstract class Hilt_LauncherApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The manager calls this supplier when the component is first requested, not when the
     * application object is constructed.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    DaggerLauncherApplication_HiltComponents_SingletonC$Builder builder =
                            DaggerLauncherApplication_HiltComponents_SingletonC.builder();
                    // Bindings that ask for the application context get this application instance
                    // through the module.
                    builder.applicationContextModule(new ApplicationContextModule(Hilt_LauncherApplication.this));
                    return builder.buildSingletonComponent();
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so a subclass that calls super first has its
        // fields ready when its own onCreate body continues.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // Repeated calls find the flag set and do nothing, so injection happens once per
        // application object.
        if (!injected) {
            injected = true;
            ((LauncherApplication_GeneratedInjector) generatedComponent())
                    .injectLauncherApplication(UnsafeCasts.<LauncherApplication>unsafeCast(this));
        }
    }
}
