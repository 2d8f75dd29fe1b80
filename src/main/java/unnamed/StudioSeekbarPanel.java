/*
 * Abstract data-binding class that holds the views of one panel: four SeekbarContainerView sliders
 * (size, opacity, rotation, colour) and an enable switch. The inflated views arrive through the
 * constructor and are exposed as final fields. Subclasses supply the actual binding logic.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

public abstract class StudioSeekbarPanel extends ViewDataBinding {
    public final SeekbarContainerView colorSeekbar;
    public final SwitchMaterial enableSwitch;
    public final SeekbarContainerView opacitySeekbar;
    public final SeekbarContainerView rotationSeekbar;
    public final SeekbarContainerView sizeSeekbar;

    public StudioSeekbarPanel(DataBindingComponent bindingComponent, View root, SeekbarContainerView sizeSeekbar, SwitchMaterial enableSwitch, SeekbarContainerView opacitySeekbar, SeekbarContainerView rotationSeekbar, SeekbarContainerView colorSeekbar) {
        // The final 0 tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.sizeSeekbar = sizeSeekbar;
        this.enableSwitch = enableSwitch;
        this.opacitySeekbar = opacitySeekbar;
        this.rotationSeekbar = rotationSeekbar;
        this.colorSeekbar = colorSeekbar;
    }

    public static final int DEFAULT_FLAGS = 0;
}
