package com.lanneto.launcher;

import android.view.View;

/**
 * Visits the items of the workspace; returning true stops the visit.
 */
public interface Workspace$ItemOperator {
    boolean evaluate(View view, ItemInfo itemInfo);
}
