/*
 * Forwards each click to the AllAppsMenu it holds, so one listener object can be reused across
 * rebinds and only its target changes.
 */
package com.lanneto.launcher.databinding;

import android.view.View;

import com.lanneto.launcher.allapps.AllAppsMenu;

public final class AllAppsMenuBindingImpl$OnClickListenerImpl implements android.view.View.OnClickListener {
    /**
     * Target of the forwarded clicks; setValue replaces it on every rebind.
     */
    private AllAppsMenu value;

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException if a click arrives before setValue has given a non-null
        // menu.
        value.onClick(view);
    }

    public final AllAppsMenuBindingImpl$OnClickListenerImpl setValue(AllAppsMenu value) {
        this.value = value;
        // For a null menu it returns null instead of this, so the caller sets null listeners and
        // the views stop responding to clicks.
        return value == null ? null : this;
    }
}
