/*
 * Marks LauncherApplication in com.lanneto.launcher as the Hilt application root, so Hilt's
 * processing can find it and build its SingletonComponent. The class body is empty, and only the
 * annotation values carry information.
 */
package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/**
 * Names the root class, its package and simple name, the HiltAndroidApp annotation defining it,
 * and the component package.
 */
@AggregatedRoot(
    root = "com.lanneto.launcher.LauncherApplication",
    originatingRoot = "com.lanneto.launcher.LauncherApplication",
    rootAnnotation = HiltAndroidApp.class,
    originatingRootPackage = "com.lanneto.launcher",
    originatingRootSimpleNames = "LauncherApplication",
    rootPackage = "com.lanneto.launcher",
    rootComponentPackage = "dagger.hilt.components",
    rootSimpleNames = "LauncherApplication",
    rootComponentSimpleNames = "SingletonComponent"
)
public class _com_lanneto_launcher_LauncherApplication {
}
