package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import newer.galaxya.launcher.R;

/**
 * Holds the views of the widget SDK's analog clock (widget_sdk_clock_widget_layout): the root
 * container and its two clock faces.
 */
public final class ClockWidgetLayoutBinding extends ViewDataBinding {
    /** Slot of each looked-up view in the bindings array; slot 0, the root, is not listed. */
    public static final SparseIntArray viewsWithIds;

    public final AnalogClock firstClock;

    public final AnalogClock secondClock;

    public final ConstraintLayout container;

    public long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.first_clock, 1);
        viewsWithIds.put(R.id.second_clock, 2);
    }

    public ClockWidgetLayoutBinding(DataBindingComponent component, View root, AnalogClock secondClock,
            AnalogClock firstClock, ConstraintLayout container) {
        super(component, root, 0);
        this.secondClock = secondClock;
        this.firstClock = firstClock;
        this.container = container;
    }

    /** Collects the layout's views into slots: 0 is the root, then viewsWithIds' slots. */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    /** Stores this binding on the root view, where DataBindingUtil.getBinding finds it. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only clears the dirty flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
