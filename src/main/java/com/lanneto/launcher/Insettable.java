package com.lanneto.launcher;

import android.graphics.Rect;

/**
 * A view that lays itself out around the system bars, given their insets.
 */
public interface Insettable {
    void setInsets(Rect insets);
}
