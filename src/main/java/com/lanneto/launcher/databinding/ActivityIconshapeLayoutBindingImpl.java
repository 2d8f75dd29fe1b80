/*
 * Binds the icon-shape settings layout. The constructor walks the inflated view tree once, using a
 * table from view id to array slot, and casts what it finds. It keeps the enable row, masking
 * switch, preview row, shape grid and every shape radio button in public final fields for the
 * screen code. No layout variable or observable field is bound, so executeBindings only clears the
 * dirty flags. The flags exist so that hasPendingBindings, invalidateAll and requestRebind still
 * follow the ViewDataBinding contract. The root view must be a LinearLayout, because slot 0 is
 * cast to one.
 */
package com.lanneto.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanneto.launcher.BubbleTextView;
import com.material.widget.Switch;

import newer.galaxya.launcher.R;

import androidx.databinding.ViewDataBinding;

public final class ActivityIconshapeLayoutBindingImpl extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills, and the constructor reads
     * the views back by these slots. Slot 0 is not listed because it always holds the root. The
     * slots do not follow the numbers in the names: R.id.shape_4 goes to 18, but R.id.shape_3 goes
     * to 30 and R.id.shape_5 to 31.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Row that holds the title and the masking switch; it is found through slot 6.
     */
    public final LinearLayout enableIconShape;
    public final Switch iconThemeMasking;
    public final LinearLayout previewIcons;
    public final RadioButton shape1;
    public final RadioButton shape10;
    public final RadioButton shape11;
    public final RadioButton shape12;
    public final RadioButton shape13;
    public final RadioButton shape14;
    public final RadioButton shape15;
    public final RadioButton shape2;
    public final RadioButton shape3;
    public final RadioButton shape4;
    public final RadioButton shape5;
    public final RadioButton shape6;
    public final RadioButton shape7;
    public final RadioButton shape8;
    public final RadioButton shape9;
    public final RadioButton shapeAmber;
    public final RadioButton shapeCircle;
    public final RadioButton shapeDefault;
    /**
     * A GridLayout, not a RadioGroup, so checking one of the shape buttons does not uncheck the
     * others by itself; any single choice has to be kept by the code that uses these fields.
     */
    public final GridLayout shapeGroup;
    public final RadioButton shapeHeart;
    public final RadioButton shapeHexagon;
    public final RadioButton shapeHive;
    public final RadioButton shapeLemon;
    public final RadioButton shapeOctagon;
    public final RadioButton shapeRoundPentagon;
    public final RadioButton shapeRoundRectangle;
    public final RadioButton shapeRoundedSquare;
    public final RadioButton shapeSquare;
    public final RadioButton shapeSquircle;
    public final RadioButton shapeStamp;
    public final RadioButton shapeStar;
    public final RadioButton shapeTeardrop;
    /**
     * Zero means nothing is pending; any other value means a rebind is due. Only the zero or
     * non-zero test is ever read here, so the exact bit (2 after construction, 1 after
     * invalidateAll) does not matter.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.preview_icons, 2);
        sViewsWithIds.put(R.id.legacy_icon, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.main_settings, 5);
        sViewsWithIds.put(R.id.enable_icon_shape, 6);
        sViewsWithIds.put(android.R.id.title, 7);
        sViewsWithIds.put(android.R.id.widget_frame, 8);
        sViewsWithIds.put(R.id.icon_theme_masking, 9);
        sViewsWithIds.put(R.id.shape_group, 10);
        sViewsWithIds.put(R.id.shape_default, 11);
        sViewsWithIds.put(R.id.shape_square, 12);
        sViewsWithIds.put(R.id.shape_circle, 13);
        sViewsWithIds.put(R.id.shape_squircle, 14);
        sViewsWithIds.put(R.id.shape_rounded_square, 15);
        sViewsWithIds.put(R.id.shape_teardrop, 16);
        sViewsWithIds.put(R.id.shape_hexagon, 17);
        sViewsWithIds.put(R.id.shape_4, 18);
        sViewsWithIds.put(R.id.shape_amber, 19);
        sViewsWithIds.put(R.id.shape_stamp, 20);
        sViewsWithIds.put(R.id.shape_octagon, 21);
        sViewsWithIds.put(R.id.shape_lemon, 22);
        sViewsWithIds.put(R.id.shape_hive, 23);
        sViewsWithIds.put(R.id.shape_round_pentagon, 24);
        sViewsWithIds.put(R.id.shape_round_rectangle, 25);
        sViewsWithIds.put(R.id.shape_heart, 26);
        sViewsWithIds.put(R.id.shape_star, 27);
        sViewsWithIds.put(R.id.shape_1, 28);
        sViewsWithIds.put(R.id.shape_2, 29);
        sViewsWithIds.put(R.id.shape_3, 30);
        sViewsWithIds.put(R.id.shape_5, 31);
        sViewsWithIds.put(R.id.shape_6, 32);
        sViewsWithIds.put(R.id.shape_7, 33);
        sViewsWithIds.put(R.id.shape_8, 34);
        sViewsWithIds.put(R.id.shape_9, 35);
        sViewsWithIds.put(R.id.shape_10, 36);
        sViewsWithIds.put(R.id.shape_11, 37);
        sViewsWithIds.put(R.id.shape_12, 38);
        sViewsWithIds.put(R.id.shape_13, 39);
        sViewsWithIds.put(R.id.shape_14, 40);
        sViewsWithIds.put(R.id.shape_15, 41);
    }

    /**
     * Expects the root of the already inflated layout. Every field is assigned once here and never
     * changes.
     */
    public ActivityIconshapeLayoutBindingImpl(View root) {
        // No binding component, and zero locally observed fields, which matches onFieldChange
        // never reacting to anything.
        super(null, root, 0);

        // The array size 42 is one more than the highest slot, 41. A slot whose id is not found
        // stays null and the casts below pass the null through, so a missing view gives a null
        // field. A view of a different class throws ClassCastException here instead.
        final Object[] bindings = mapBindings(null, root, 42, null, sViewsWithIds);

        FrameLayout content = (FrameLayout) bindings[4];
        LinearLayout toolbarContainer = (LinearLayout) bindings[1];
        LinearLayout enableIconShapeView = (LinearLayout) bindings[6];
        Switch iconThemeMaskingView = (Switch) bindings[9];
        BubbleTextView legacyIconView = (BubbleTextView) bindings[3];
        ScrollView mainSettings = (ScrollView) bindings[5];
        LinearLayout previewIconsView = (LinearLayout) bindings[2];

        RadioButton shape1View = (RadioButton) bindings[28];
        RadioButton shape10View = (RadioButton) bindings[36];
        RadioButton shape11View = (RadioButton) bindings[37];
        RadioButton shape12View = (RadioButton) bindings[38];
        RadioButton shape13View = (RadioButton) bindings[39];
        RadioButton shape14View = (RadioButton) bindings[40];
        RadioButton shape15View = (RadioButton) bindings[41];
        RadioButton shape2View = (RadioButton) bindings[29];
        RadioButton shape3View = (RadioButton) bindings[30];
        RadioButton shape4View = (RadioButton) bindings[18];
        RadioButton shape5View = (RadioButton) bindings[31];
        RadioButton shape6View = (RadioButton) bindings[32];
        RadioButton shape7View = (RadioButton) bindings[33];
        RadioButton shape8View = (RadioButton) bindings[34];
        RadioButton shape9View = (RadioButton) bindings[35];
        RadioButton shapeAmberView = (RadioButton) bindings[19];
        RadioButton shapeCircleView = (RadioButton) bindings[13];
        RadioButton shapeDefaultView = (RadioButton) bindings[11];
        GridLayout shapeGroupView = (GridLayout) bindings[10];
        RadioButton shapeHeartView = (RadioButton) bindings[26];
        RadioButton shapeHexagonView = (RadioButton) bindings[17];
        RadioButton shapeHiveView = (RadioButton) bindings[23];
        RadioButton shapeLemonView = (RadioButton) bindings[22];
        RadioButton shapeOctagonView = (RadioButton) bindings[21];
        RadioButton shapeRoundPentagonView = (RadioButton) bindings[24];
        RadioButton shapeRoundRectangleView = (RadioButton) bindings[25];
        RadioButton shapeRoundedSquareView = (RadioButton) bindings[15];
        RadioButton shapeSquareView = (RadioButton) bindings[12];
        RadioButton shapeSquircleView = (RadioButton) bindings[14];
        RadioButton shapeStampView = (RadioButton) bindings[20];
        RadioButton shapeStarView = (RadioButton) bindings[27];
        RadioButton shapeTeardropView = (RadioButton) bindings[16];

        TextView titleView = (TextView) bindings[7];
        LinearLayout widgetFrame = (LinearLayout) bindings[8];

        this.enableIconShape = enableIconShapeView;
        this.iconThemeMasking = iconThemeMaskingView;
        this.previewIcons = previewIconsView;

        this.shape1 = shape1View;
        this.shape10 = shape10View;
        this.shape11 = shape11View;
        this.shape12 = shape12View;
        this.shape13 = shape13View;
        this.shape14 = shape14View;
        this.shape15 = shape15View;
        this.shape2 = shape2View;
        this.shape3 = shape3View;
        this.shape4 = shape4View;
        this.shape5 = shape5View;
        this.shape6 = shape6View;
        this.shape7 = shape7View;
        this.shape8 = shape8View;
        this.shape9 = shape9View;
        this.shapeAmber = shapeAmberView;
        this.shapeCircle = shapeCircleView;
        this.shapeDefault = shapeDefaultView;
        this.shapeGroup = shapeGroupView;
        this.shapeHeart = shapeHeartView;
        this.shapeHexagon = shapeHexagonView;
        this.shapeHive = shapeHiveView;
        this.shapeLemon = shapeLemonView;
        this.shapeOctagon = shapeOctagonView;
        this.shapeRoundPentagon = shapeRoundPentagonView;
        this.shapeRoundRectangle = shapeRoundRectangleView;
        this.shapeRoundedSquare = shapeRoundedSquareView;
        this.shapeSquare = shapeSquareView;
        this.shapeSquircle = shapeSquircleView;
        this.shapeStamp = shapeStampView;
        this.shapeStar = shapeStarView;
        this.shapeTeardrop = shapeTeardropView;

        // Marks every bit dirty while the tree is still being tagged; the value is replaced by 2
        // under the lock below. Either way it is non-zero, so a rebind is pending until the first
        // executeBindings.
        mDirtyFlags = -1L;

        ((LinearLayout)bindings[0]).setTag(null);

        // Stores this binding on the root view, so it can be fetched again from the view through
        // the data binding utilities.
        setRootTag(root);

        // Each read and write of the flags takes the instance lock, so a flag set on one thread is
        // seen by hasPendingBindings or executeBindings on another.
        synchronized(this) {
            mDirtyFlags = 2L;
        }

        // Schedules executeBindings for a later frame instead of running it now; that pass clears
        // the flags set just above.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from invalidateAll, until the next executeBindings clears
            // the flags.
            return (mDirtyFlags != 0L) ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flags is the whole rebind and no view is
            // touched.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writes 1 rather than OR-ing it in, because the only question is whether the flags
            // are zero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /** The layout declares no variables that are set by id. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** No observable field is bound. */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
