/*
 * Data binding that holds six SeekbarContainerView controls, one Button and one TextView, each
 * handed in through the constructor and fixed afterwards. Because the fields are final, a binding
 * made for a layout cannot swap its views later.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnerel.edit.studio.views.SeekbarContainerView;

/**
 * Binding for a panel of seekbar controls with a button and a label.
 */
public abstract class SeekbarPanelScreen extends ViewDataBinding {

    public final SeekbarContainerView firstSeekbar;

    public final Button applyButton;

    public final TextView valueLabel;

    public final SeekbarContainerView secondSeekbar;

    public final SeekbarContainerView thirdSeekbar;

    public final SeekbarContainerView fourthSeekbar;

    public final SeekbarContainerView fifthSeekbar;

    public final SeekbarContainerView sixthSeekbar;

    public static final int INITIAL_INDEX = 0;

    public SeekbarPanelScreen(DataBindingComponent _bindingComponent, View _root, SeekbarContainerView firstSeekbar,
          Button applyButton, TextView valueLabel, SeekbarContainerView secondSeekbar,
          SeekbarContainerView thirdSeekbar, SeekbarContainerView fourthSeekbar,
          SeekbarContainerView fifthSeekbar, SeekbarContainerView sixthSeekbar) {
        // The final 0 is the data binding local field count, so this binding observes no
        // observable fields of its own.
        super(_bindingComponent, _root, 0);
        this.firstSeekbar = firstSeekbar;
        this.applyButton = applyButton;
        this.valueLabel = valueLabel;
        this.secondSeekbar = secondSeekbar;
        this.thirdSeekbar = thirdSeekbar;
        this.fourthSeekbar = fourthSeekbar;
        this.fifthSeekbar = fifthSeekbar;
        this.sixthSeekbar = sixthSeekbar;
    }
}
