/*
 * Declares an empty interface with no methods, so implementing it adds no required behaviour.
 */
package com.lanneto.launcher.allapps.search;

public interface SearchAlgorithm {
}
