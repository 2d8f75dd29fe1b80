/*
 * Injects the launcher activity's dependencies once, when its context becomes available, from an
 * activity component that is built on first request and then reused. View models are also created
 * through Hilt's activity factory instead of the plain default one.
 */
package com.lanneto.launcher;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of Launcher: injects it from the activity component, made from the application's
 * singleton component, as soon as its context is attached.
 */
public abstract class Hilt_Launcher extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked null check in componentManager sees a fully built manager that
     * another thread stored.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_Launcher() {
        super();
        // The listener may run whenever a context is made available; the injected flag in inject
        // keeps field injection to a single pass.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // keeps two racing threads from each making a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((Launcher_GeneratedInjector) generatedComponent())
                    .injectLauncher(UnsafeCasts.<Launcher>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which stays in use as its
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
