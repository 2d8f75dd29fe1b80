/*
 * Remembers the last insets in mInsets and hands every change to its children. Insettable children
 * receive the whole new rect; children with margin params get only the difference added to their
 * margins, so margins set in the layout are kept. A child added later is given the current insets
 * at once.
 */
package com.lanneto.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame that passes the system bars' insets on: children that are Insettable take them
 * themselves, other children get them added to their margins.
 */
public class InsettableFrameLayout extends FrameLayout implements
        ViewGroup.OnHierarchyChangeListener, Insettable {
    protected Rect mInsets = new Rect();

    public InsettableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(this);
    }

    public Rect getInsets() {
        return mInsets;
    }

    /**
     * A child that is neither Insettable nor has margin params is left unchanged.
     */
    public void setFrameLayoutChildInsets(View child, Rect newInsets, Rect oldInsets) {
        if (child instanceof Insettable) {
            ((Insettable) child).setInsets(newInsets);
        } else if (child.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Adding only the change keeps the layout's own margin: a top margin of 8 with an old
            // inset of 24 is 32, and a new inset of 40 makes it 48.
            lp.topMargin += newInsets.top - oldInsets.top;
            lp.leftMargin += newInsets.left - oldInsets.left;
            lp.rightMargin += newInsets.right - oldInsets.right;
            lp.bottomMargin += newInsets.bottom - oldInsets.bottom;
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void setInsets(Rect insets) {
        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            setFrameLayoutChildInsets(getChildAt(i), insets, mInsets);
        }
        // mInsets is updated only after the loop, since each child's difference is taken against
        // the old value it still holds.
        mInsets.set(insets);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // An empty old rect makes a new child receive the full current insets; with a top inset of
        // 24, a margin of 0 becomes 24.
        setFrameLayoutChildInsets(child, mInsets, new Rect());
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
