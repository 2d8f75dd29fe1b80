package com.lanneto.launcher;

import android.view.View;

/**
 * The item a drag started from: its view, its cells and the page or dock it was on.
 */
public class CellLayout$CellInfo {
    public final View cell;
    public final int cellX;
    public final int cellY;
    public final int spanX;
    public final int spanY;
    public final long screenId;
    public final long container;

    public CellLayout$CellInfo(View view, ItemInfo info) {
        cell = view;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        screenId = info.screenId;
        container = info.container;
    }
}
