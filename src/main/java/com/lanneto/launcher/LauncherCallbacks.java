/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.lanneto.launcher;

public interface LauncherCallbacks {
}
