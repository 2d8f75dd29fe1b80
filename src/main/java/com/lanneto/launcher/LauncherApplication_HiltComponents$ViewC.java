/*
 * View-scoped component for views; bindings marked view-scoped are shared within one instance of
 * it.
 */
package com.lanneto.launcher;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@ViewScoped
public abstract class LauncherApplication_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {
}
