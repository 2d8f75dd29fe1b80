/*
 * Binds a menu layout of four LinearLayout entries plus one bindable AllAppsMenu variable, which a
 * concrete subclass receives through setAllAppMenu.
 */
package com.lanneto.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanneto.launcher.allapps.AllAppsMenu;

public abstract class AllAppsMenuBinding extends ViewDataBinding {
    @Bindable
    protected AllAppsMenu mAllAppMenu;
    @NonNull
    public final LinearLayout drawerBackground;
    @NonNull
    public final LinearLayout drawerCategory;
    @NonNull
    public final LinearLayout drawerSetting;
    @NonNull
    public final LinearLayout drawerStyle;

    public AllAppsMenuBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout backgroundLayout, LinearLayout categoryLayout, LinearLayout settingLayout, LinearLayout styleLayout) {
        super(dataBindingComponent, view, 0);
        this.drawerBackground = backgroundLayout;
        this.drawerCategory = categoryLayout;
        this.drawerSetting = settingLayout;
        this.drawerStyle = styleLayout;
    }

    /**
     * Nullable, so a null menu is accepted; what the layout shows then depends on the subclass's
     * binding code.
     */
    public abstract void setAllAppMenu(@Nullable AllAppsMenu allAppsMenu);
}
