/*
 * Declares the entry point through which the singleton component injects members into the
 * LauncherApplication instance; the singleton component class implements this interface.
 */
package com.lanneto.launcher;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = LauncherApplication.class)
@GeneratedEntryPoint
public interface LauncherApplication_GeneratedInjector {
    void injectLauncherApplication(LauncherApplication launcherApplication);
}
