/*
 * Declares an empty listener interface with no callback methods to implement.
 */
package com.lanneto.launcher.hideapp;

public interface OnAppChangeListener {
}
