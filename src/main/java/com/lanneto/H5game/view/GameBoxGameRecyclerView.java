/*
 * Plain RecyclerView subclass that adds no behavior. Its three constructors let it be inflated
 * from layout XML or, as in the game box fragment, built from a Context alone.
 */
package com.lanneto.H5game.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class GameBoxGameRecyclerView extends RecyclerView {
    public GameBoxGameRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GameBoxGameRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public GameBoxGameRecyclerView(Context context) {
        super(context);
    }
}
