/*
 * Service-scoped component; bindings marked service-scoped are kept once per instance of this
 * component.
 */
package com.lanneto.launcher;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@ServiceScoped
public abstract class LauncherApplication_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent {
}
