/*
 * Empty view-with-fragment component with no bindings or state; the matching builder creates it.
 */
package com.lanneto.launcher;

final class DaggerLauncherApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl extends LauncherApplication_HiltComponents$ViewWithFragmentC {
   public DaggerLauncherApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl() {
   }
}
