package com.lanneto.launcher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for Launcher, installed in the activity component so the launcher can be
 * injected.
 */
@OriginatingElement(topLevelClass = Launcher.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Launcher_GeneratedInjector {
    void injectLauncher(Launcher launcher);
}
