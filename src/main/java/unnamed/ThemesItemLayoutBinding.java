/*
 * Attaches a binding to an inflated theme list item and tracks only whether a rebind is pending;
 * with no variables or observed fields, running a rebind just clears that flag.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one item of the widget SDK's theme list (libs_widget_themes_item_layout): the
 * item's root only; nothing is bound by expression.
 */
public final class ThemesItemLayoutBinding extends ViewDataBinding {
    private long mDirtyFlags;

    public ThemesItemLayoutBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        // Clears the layout tag before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first, empty, pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
