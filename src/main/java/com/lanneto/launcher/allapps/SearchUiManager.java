/*
 * Lets the search UI supply a FlingSpring through getSpringForFling.
 */
package com.lanneto.launcher.allapps;

import unnamed.FlingSpring;

public interface SearchUiManager {
  FlingSpring getSpringForFling();
}
