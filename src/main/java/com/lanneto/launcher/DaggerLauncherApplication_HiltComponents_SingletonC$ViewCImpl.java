/*
 * Empty view-level component that declares no bindings, fields or injection methods.
 */
package com.lanneto.launcher;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewCImpl extends LauncherApplication_HiltComponents$ViewC {
   public DaggerLauncherApplication_HiltComponents_SingletonC$ViewCImpl() {
   }
}
