/*
 * Abstract data-binding base for a panel with three seekbar containers for size, opacity and
 * rotation plus a material switch. A concrete subclass supplies the root view and these child
 * views, which are kept as final fields for the life of the binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;

public abstract class SeekbarPanelViewHolder extends ViewDataBinding {
   public static final int DEFAULT_FLAGS = 0;

   public final SeekbarContainerView sizeContainer;
   public final SwitchMaterial toggle;
   public final SeekbarContainerView opacityContainer;
   public final SeekbarContainerView rotationContainer;

   public SeekbarPanelViewHolder(final DataBindingComponent component, final View view, final SeekbarContainerView sizeContainer, final SwitchMaterial toggle, final SeekbarContainerView opacityContainer, final SeekbarContainerView rotationContainer) {
      // The third ViewDataBinding argument is the number of observable local fields; 0 means this
      // binding observes none.
      super(component, view, 0);
      this.sizeContainer = sizeContainer;
      this.toggle = toggle;
      this.opacityContainer = opacityContainer;
      this.rotationContainer = rotationContainer;
   }

}
