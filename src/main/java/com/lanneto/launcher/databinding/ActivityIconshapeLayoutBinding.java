/*
 * Holds typed references to the views of an icon-shape settings screen: a content frame, an enable
 * row, a masking switch, a row of preview icons and a GridLayout of radio buttons, one per shape
 * option. A concrete subclass looks up each view and passes it into the constructor, which only
 * stores it in a final field. The 0 passed to ViewDataBinding is the number of observable local
 * fields, as this binding declares no variables. Callers read the public fields directly, for
 * example to check a shape button or toggle the switch.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.material.widget.Switch;

public abstract class ActivityIconshapeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final LinearLayout enableIconShape;
    /**
     * Uses the Switch from com.material.widget, not android.widget.Switch, so its methods follow
     * that library.
     */
    @NonNull
    public final Switch iconThemeMasking;
    /**
     * Only the LinearLayout container is held here; the individual preview views inside it have no
     * fields of their own.
     */
    @NonNull
    public final LinearLayout previewIcons;
    /**
     * The numbered buttons shape1 to shape15 sit beside the named shapes; fields and parameters
     * run in name order, so shape10 through shape15 come right after shape1 and before shape2.
     */
    @NonNull
    public final RadioButton shape1;
    @NonNull
    public final RadioButton shape10;
    @NonNull
    public final RadioButton shape11;
    @NonNull
    public final RadioButton shape12;
    @NonNull
    public final RadioButton shape13;
    @NonNull
    public final RadioButton shape14;
    @NonNull
    public final RadioButton shape15;
    @NonNull
    public final RadioButton shape2;
    @NonNull
    public final RadioButton shape3;
    @NonNull
    public final RadioButton shape4;
    @NonNull
    public final RadioButton shape5;
    @NonNull
    public final RadioButton shape6;
    @NonNull
    public final RadioButton shape7;
    @NonNull
    public final RadioButton shape8;
    @NonNull
    public final RadioButton shape9;
    @NonNull
    public final RadioButton shapeAmber;
    @NonNull
    public final RadioButton shapeCircle;
    @NonNull
    public final RadioButton shapeDefault;
    /**
     * A GridLayout does not group radio buttons the way RadioGroup does, so checking one of these
     * buttons does not by itself uncheck the others.
     */
    @NonNull
    public final GridLayout shapeGroup;
    @NonNull
    public final RadioButton shapeHeart;
    @NonNull
    public final RadioButton shapeHexagon;
    @NonNull
    public final RadioButton shapeHive;
    @NonNull
    public final RadioButton shapeLemon;
    @NonNull
    public final RadioButton shapeOctagon;
    @NonNull
    public final RadioButton shapeRoundPentagon;
    @NonNull
    public final RadioButton shapeRoundRectangle;
    @NonNull
    public final RadioButton shapeRoundedSquare;
    @NonNull
    public final RadioButton shapeSquare;
    @NonNull
    public final RadioButton shapeSquircle;
    @NonNull
    public final RadioButton shapeStamp;
    @NonNull
    public final RadioButton shapeStar;
    @NonNull
    public final RadioButton shapeTeardrop;

    /**
     * Each parameter is stored in the field at the same position; since almost all are
     * RadioButton, swapping two arguments still compiles but wires the wrong button to a field, so
     * the order must match the subclass's call exactly.
     */
    public ActivityIconshapeLayoutBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout contentLayout, LinearLayout enableIconShapeLayout, Switch iconThemeMaskingSwitch, LinearLayout previewIconsLayout, RadioButton shape1Button, RadioButton shape10Button, RadioButton shape11Button, RadioButton shape12Button, RadioButton shape13Button, RadioButton shape14Button, RadioButton shape15Button, RadioButton shape2Button, RadioButton shape3Button, RadioButton shape4Button, RadioButton shape5Button, RadioButton shape6Button, RadioButton shape7Button, RadioButton shape8Button, RadioButton shape9Button, RadioButton shapeAmberButton, RadioButton shapeCircleButton, RadioButton shapeDefaultButton, GridLayout shapeGroupLayout, RadioButton shapeHeartButton, RadioButton shapeHexagonButton, RadioButton shapeHiveButton, RadioButton shapeLemonButton, RadioButton shapeOctagonButton, RadioButton shapeRoundPentagonButton, RadioButton shapeRoundRectangleButton, RadioButton shapeRoundedSquareButton, RadioButton shapeSquareButton, RadioButton shapeSquircleButton, RadioButton shapeStampButton, RadioButton shapeStarButton, RadioButton shapeTeardropButton) {
        super(dataBindingComponent, view, 0);
        this.content = contentLayout;
        this.enableIconShape = enableIconShapeLayout;
        this.iconThemeMasking = iconThemeMaskingSwitch;
        this.previewIcons = previewIconsLayout;
        this.shape1 = shape1Button;
        this.shape10 = shape10Button;
        this.shape11 = shape11Button;
        this.shape12 = shape12Button;
        this.shape13 = shape13Button;
        this.shape14 = shape14Button;
        this.shape15 = shape15Button;
        this.shape2 = shape2Button;
        this.shape3 = shape3Button;
        this.shape4 = shape4Button;
        this.shape5 = shape5Button;
        this.shape6 = shape6Button;
        this.shape7 = shape7Button;
        this.shape8 = shape8Button;
        this.shape9 = shape9Button;
        this.shapeAmber = shapeAmberButton;
        this.shapeCircle = shapeCircleButton;
        this.shapeDefault = shapeDefaultButton;
        this.shapeGroup = shapeGroupLayout;
        this.shapeHeart = shapeHeartButton;
        this.shapeHexagon = shapeHexagonButton;
        this.shapeHive = shapeHiveButton;
        this.shapeLemon = shapeLemonButton;
        this.shapeOctagon = shapeOctagonButton;
        this.shapeRoundPentagon = shapeRoundPentagonButton;
        this.shapeRoundRectangle = shapeRoundRectangleButton;
        this.shapeRoundedSquare = shapeRoundedSquareButton;
        this.shapeSquare = shapeSquareButton;
        this.shapeSquircle = shapeSquircleButton;
        this.shapeStamp = shapeStampButton;
        this.shapeStar = shapeStarButton;
        this.shapeTeardrop = shapeTeardropButton;
    }
}
