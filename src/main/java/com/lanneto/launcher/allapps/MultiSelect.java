package com.lanneto.launcher.allapps;

/**
 * Implemented by views that report whether multi-select mode is active.
 */
public interface MultiSelect {
  /**
   * @return if is now in multiSelect Mode
   */
  boolean isMultiSelectMode();
}
