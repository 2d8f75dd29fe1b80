/*
 * Service-level component with no bindings or state; the builder's build() creates it.
 */
package com.lanneto.launcher;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ServiceCImpl extends LauncherApplication_HiltComponents$ServiceC {
   public DaggerLauncherApplication_HiltComponents_SingletonC$ServiceCImpl() {
   }
}
