/*
 * Declares no members; CategoryManager uses it only as the element type of its weak listener list.
 */
package com.lanneto.launcher.allapps.category;

public interface CategoryManager$Callback {
}
