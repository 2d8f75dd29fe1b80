/*
 * A horizontal bar of equal-width tabs, each an icon with an optional label, that bounces the
 * chosen icon up to a larger size and shrinks the previous one back. addTab inflates one item,
 * tags it with its index and registers the bar as its click listener. onClick and setSelectItem
 * both turn an index into an AnimatorSet through createSelectAnimator, which also moves
 * lastAnimatedIndex. currentAnimator is cancelled before a new one starts, so one animation runs
 * at a time, and only onClick reports the choice to the OnItemSelectListener.
 */
package com.gallerio.compat.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.GlobalLayoutHandler;
import unnamed.OnItemSelectListener;
import unnamed.RulerFadeEndListener;
import unnamed.TabAnimatorListener;

public class BottomTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Parallel lists indexed by tab position, filled in addTab order.
     */
    public final ArrayList iconViews;
    public final ArrayList labelViews;

    /**
     * containerWidth and tabWidth drive the centring padding in addTab; while containerWidth is 0,
     * a global layout listener is added instead.
     */
    public int containerWidth;
    public int tabCount;
    public int tabWidth;
    public AnimatorSet currentAnimator;
    /**
     * Index of the icon last scaled up. It stays -1 until the first selection, so the first
     * animation has no shrink part.
     */
    public int lastAnimatedIndex = -1;
    /**
     * Index of the selected tab. It starts at -1, so the first click on any tab is handled.
     */
    public int selectedIndex = -1;
    public OnItemSelectListener itemSelectListener;

    /**
     * Label modes 1 and 2 both hide labels; any other value shows them.
     */
    public final int labelMode;
    public final int iconSize;
    public final int labelSize;
    public final ColorStateList iconTint;
    public final ColorStateList labelColor;

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        // Attributes are read by raw index: 0 icon size (default 30 dp), 1 icon tint, 2 label
        // mode, 3 label colour, 4 label size (default 14 sp).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.lanneto.launcher.R.styleable.BottomTabView);
        labelMode = typedArray.getInt(2, 0);
        iconSize = typedArray.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics()));
        labelSize = typedArray.getDimensionPixelSize(4,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        iconTint = typedArray.getColorStateList(1);

        // When no label colour is given, a selector is built with 0xFF7276FE for the selected
        // state and grey for every other state.
        ColorStateList color = typedArray.getColorStateList(3);
        if (color == null) {
            // 构建默认颜色选择器（选中为指定色，未选中为灰色）
            int[] colors = new int[]{
                    typedArray.getColor(3, 0xFF7276FE),
                    0xFF888888
            };
            // States are matched in order, so the empty state set must come last to act as the
            // fallback for unselected labels.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            };
            color = new ColorStateList(states, colors);
        }
        labelColor = color;

        // The TypedArray must be recycled; every value needed was already copied into final
        // fields.
        typedArray.recycle();

        iconViews = new ArrayList<>();
        labelViews = new ArrayList<>();
    }

    public final void addTab(int labelResId, int iconResId) {
        // Width 0 with weight 1 makes all tabs share the bar's width equally.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1.0f;

        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_tab_item, null);
        ImageView iv = v.findViewById(R.id.tab_image);
        Drawable icon = getContext().getDrawable(iconResId);
        if (icon != null) {
            // iconTint may be null, which leaves the icon untinted.
            icon.setTintList(iconTint);
        }
        iv.setImageDrawable(icon);
        // Writes into the inflated item's own params, so iconSize overrides the size in the layout
        // file.
        iv.getLayoutParams().width = iconSize;
        iv.getLayoutParams().height = iconSize;

        TextView label = v.findViewById(R.id.tab_text);
        label.setText(labelResId);
        label.setTextColor(labelColor);
        // labelSize is already in pixels, so it is applied as PX rather than scaled again as sp.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);

        if (labelMode == 1){
            label.setVisibility(View.GONE);
        } else if (labelMode == 2){
            label.setVisibility(View.GONE);
        }

        iconViews.add(iv);
        labelViews.add(label);

        // The tag is the tab's index, which onClick reads back. tabCount grows after the tag is
        // set, so indices start at 0.
        v.setTag(tabCount);
        v.setOnClickListener(this);
        addView(v, layoutParams);

        tabCount++;

        if (containerWidth == 0){
            getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(1, this));
        } else if (containerWidth > 0 && tabCount > 0){
            int totalWidth = tabWidth * tabCount;
            if (totalWidth < containerWidth){
                int diff = containerWidth - totalWidth;
                int padding = diff / 2;
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            } else {
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
            }
        }
    }

    /**
     * Returns a new set without starting it. lastAnimatedIndex is updated at once, so the next
     * call shrinks this icon.
     */
    public final AnimatorSet createSelectAnimator(int selectedIndex){
        // scale to 0.8 -> 1.3 -> 1.2
        int lastIndex = lastAnimatedIndex;
        lastAnimatedIndex = selectedIndex;

        AnimatorSet set = new AnimatorSet();

        // Keyframes are spread evenly over 400 ms: the icon dips to 0.8, overshoots to 1.3 and
        // settles at 1.2, which stays as the selected size.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.8f, 1.3000001f, 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.8f, 1.3000001f, 1.2f);
        ObjectAnimator selectAnimator = ObjectAnimator.ofPropertyValuesHolder(iconViews.get(selectedIndex), pvhX, pvhY);
        selectAnimator.setDuration(400).setInterpolator(new LinearInterpolator());

        ObjectAnimator deselectAnimator = null;
        if (lastIndex >= 0){
            // The previously selected icon goes from 1.2 back to normal size in 300 ms.
            PropertyValuesHolder pvhX1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1.0f);
            PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1.0f);
            deselectAnimator = ObjectAnimator.ofPropertyValuesHolder(iconViews.get(lastIndex), pvhX1, pvhY1);
            deselectAnimator.setDuration(300).setInterpolator(new LinearInterpolator());
        }


        // Separate play calls make both animators start together.
        set.play(selectAnimator);
        if (deselectAnimator != null) set.play(deselectAnimator);
        set.addListener(new TabAnimatorListener(this, selectedIndex, lastIndex));
        return set;
    }

    @Override
    public final void onClick(View v) {
        // Only tab items carry an Integer tag, and clicking the tab that is already selected does
        // nothing.
        if (v.getTag() instanceof Integer){
            int index = (int) v.getTag();
            if (selectedIndex != index) {
                // The running animation is cancelled first so that two sets never scale the same
                // icons at once.
                if (currentAnimator != null){
                    currentAnimator.cancel();
                    currentAnimator = null;
                }

                selectedIndex = index;
                AnimatorSet selectAnimator = createSelectAnimator(index);
                if (currentAnimator != null){
                    currentAnimator.cancel();
                    currentAnimator = null;
                }
                currentAnimator = selectAnimator;
                currentAnimator.addListener(new RulerFadeEndListener(2, this));
                currentAnimator.start();

                // The listener is told after the animation has started.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelect(index);
                }
            }
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener l){
        itemSelectListener = l;
    }

    /**
     * Selects a tab from code. Out-of-range indices are ignored, and unlike onClick, no listener
     * is notified.
     */
    public void setSelectItem(int index){
        if (index < 0 || index >= iconViews.size()) return;

        if (selectedIndex != index) {
            // 更新选中索引
            selectedIndex = index;

            // 创建并启动动画（复用已有方法）
            AnimatorSet selectAnimator = createSelectAnimator(index);

            if (currentAnimator != null){
                currentAnimator.cancel();
                currentAnimator = null;
            }
            currentAnimator = selectAnimator;
            currentAnimator.addListener(new RulerFadeEndListener(2, this));
            currentAnimator.start();
        }
    }
}
