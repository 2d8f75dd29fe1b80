package com.lanneto.launcher.touch;

import android.view.View;
import android.view.ViewParent;

import com.lanneto.launcher.DragSource;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.dragndrop.DragOptions;

/**
 * Long-press handling of the drawer's items. A long press on an item of the open drawer closes
 * the drawer and drags the item over the desktop, where a drop puts a copy of it; the drawer
 * view holding the item is the drag's source.
 */
public class OverScroll implements View.OnLongClickListener {
    public static final OverScroll INSTANCE_ALL_APPS = new OverScroll();

    @Override
    public boolean onLongClick(View v) {
        Launcher launcher = Launcher.getLauncher(v.getContext());
        if (!launcher.isAppsViewVisible() || launcher.getDragController().isDragging()
                || !(v.getTag() instanceof ItemInfo)) {
            return false;
        }
        DragSource source = null;
        for (ViewParent parent = v.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof DragSource) {
                source = (DragSource) parent;
                break;
            }
        }
        if (source == null) {
            return false;
        }
        launcher.showWorkspace(false);
        launcher.getDragController().startDrag(v, source, (ItemInfo) v.getTag(), new DragOptions());
        // The drawer keeps its icon; only the picture of it moves.
        v.setVisibility(View.VISIBLE);
        return true;
    }
}
