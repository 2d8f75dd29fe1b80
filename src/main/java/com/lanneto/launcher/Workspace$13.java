/*
 * Extends the accessible-drag adapter so turning accessible drag on or off also covers the hotseat
 * and swaps the workspace click handler.
 */
package com.lanneto.launcher;

import com.lanneto.launcher.accessibility.AccessibleDragListenerAdapter;

final class Workspace$13 extends AccessibleDragListenerAdapter {
    final Workspace workspace;

    public Workspace$13(Workspace workspace, Workspace target) {
        super(target, 2);
        this.workspace = workspace;
    }

    @Override
    public final void enableAccessibleDrag(boolean enable) {
        super.enableAccessibleDrag(enable);
        Workspace workspace = this.workspace;
        Launcher launcher = workspace.mLauncher;
        // The hotseat layout is toggled along with the workspace, so both accept or refuse
        // accessible drag together.
        setEnableForLayout(launcher.getHotseat().getLayout(), enable);
        if (enable) {
            // While accessible drag is on, workspace clicks are not forwarded to the launcher;
            // turning it off restores the launcher as the listener.
            workspace.setOnClickListener(null);
        } else {
            workspace.setOnClickListener(launcher);
        }
    }
}
