/*
 * Arranges children left to right and wraps to a new line when a child would pass the right
 * padding, and it tracks a single selected label. onMeasure computes each child's rectangle and
 * stores it as the child's tag, and onLayout simply places children at those tags. Because of
 * this, each child's tag must be the Rect from the latest measure pass. setChildHasSelected treats
 * every child as a TextView and toggles the label at one index.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import newer.galaxya.launcher.R;

public class FlowLayout extends ViewGroup {

    /**
     * The selected index as a string, or null after a selected label was tapped again.
     */
    public String selectedPosition;
    /**
     * True when the last setChildHasSelected call unselected the label it was given.
     */
    public boolean deselected;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getLabelSeletcedPosition() {
        return selectedPosition;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // The Rect was stored by onMeasure; a child with any other tag fails this cast, and a
            // child with no tag fails at the layout call.
            Rect tagRect = (Rect) this.getChildAt(i).getTag();
            child.layout(tagRect.left, tagRect.top, tagRect.right, tagRect.bottom);
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren measures against the parent spec without subtracting margins; margins
        // are added only to the placement below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int maxRight = width - getPaddingRight();

        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int childBottom = getPaddingTop();

        boolean singleLine = true;
        int maxLineHeight = 0;
        int currentWidth;
        int currentHeight;
        Rect tagRect;


        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);

            currentWidth = child.getMeasuredWidth();
            currentHeight = child.getMeasuredHeight();

            // Every child must carry MarginLayoutParams, or this cast throws.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            currentWidth += lp.leftMargin + lp.rightMargin;
            currentHeight += lp.topMargin + lp.bottomMargin;

            // Example: with maxRight 300, childLeft 250 and an 80 px wide child, 330 is past 300.
            // The child moves to the left padding, and childTop grows by the tallest height of the
            // finished line.
            if (childLeft + currentWidth > maxRight) {
                childLeft = getPaddingLeft();
                childTop += maxLineHeight;
                // The new line starts with this child's height, and the max on the next line keeps
                // it.
                maxLineHeight = currentHeight;
                singleLine = false;
            }
            maxLineHeight = Math.max(maxLineHeight, currentHeight);

            childLeft += currentWidth;
            childBottom = childTop + currentHeight;

            // The rectangle excludes margins. Example: a 100 px child with 5 px side margins at
            // childLeft 10 moves childLeft to 120 and gets left 15 and right 115.
            tagRect = new Rect(childLeft - currentWidth + lp.leftMargin,
                    childTop + lp.topMargin,
                    childLeft - lp.rightMargin,
                    childBottom - lp.bottomMargin); /*标志tag*/

            child.setTag(tagRect);
        }

        HashMap<String, Integer> dimensionMap = new HashMap<>();
        // A single line reports where its last child ends, including the left padding but not the
        // right; wrapped lines report the full right bound.
        if (singleLine) {
            dimensionMap.put("allChildWidth", childLeft);
        } else {
            dimensionMap.put("allChildWidth", maxRight);
        }

        // The top of the last line plus that line's tallest child plus the bottom padding.
        dimensionMap.put("allChildHeight", childTop + maxLineHeight + getPaddingBottom());
        int maxWidth;
        int maxHeight;

        //width
        if (widthMode == MeasureSpec.EXACTLY) {
            maxWidth = width;

        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST uses the content width, while UNSPECIFIED reports 0.
            maxWidth = dimensionMap.get("allChildWidth");
        } else {
            maxWidth = 0;
        }

        //height
        if (heightMode == MeasureSpec.EXACTLY) {
            maxHeight = height;
        } else {
            // Both AT_MOST and UNSPECIFIED use the content height, and it is not clamped to the
            // spec size.
            maxHeight = dimensionMap.get("allChildHeight");
        }

        this.setMeasuredDimension(maxWidth, maxHeight);
    }

    /**
     * Desc ： set color label select and deSelect
     *
     * @param index select label position
     */
    public void setChildHasSelected(int index) {
        // Set first and cleared below when the label was already selected. An index with no child
        // still gets stored here, while every label is unselected.
        selectedPosition = String.valueOf(index);

        for (int i = 0; i < this.getChildCount(); i++) {
            TextView lable = ((TextView) this.getChildAt(i));
            // Tapping the selected label again unselects it, and every other label is always
            // unselected, so at most one label stays selected.
            if (i == index) {
                if (lable.isSelected()) {
                    selectedPosition = null;
                    deselected = true;
                    lable.setSelected(false);
                    lable.setTextColor(getResources().getColor(R.color.theme_text_color));
                } else {
                    deselected = false;
                    lable.setSelected(true);
                    lable.setTextColor(getResources().getColor(R.color.new_theme_primary_color));
                }
            } else {
                lable.setSelected(false);
                lable.setTextColor(getResources().getColor(R.color.theme_text_color));
            }
        }
    }
}
