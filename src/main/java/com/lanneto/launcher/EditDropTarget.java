package com.lanneto.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The "Edit" bar at the top of the screen, shown while an app is dragged. An app dropped on it
 * opens EditInfoActivity, where its icon and name are changed; its icon goes back to its place.
 * When the edit is saved, the app's icons on the desktop, in the dock and in the drawer load their
 * icon and name again. Like the uninstall bar it shows and accepts apps only.
 */
public class EditDropTarget extends UninstallDropTarget {
    private final BroadcastReceiver mUpdateIconsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getParcelableExtra(EditInfoActivity.EXTRA_COMPONENT) != null) {
                mLauncher.reloadIcons();
            }
        }
    };

    public EditDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the editor for the app. */
    @Override
    public void onDrop(DropTarget$DragObject dragObject) {
        ComponentName component = dragObject.dragInfo.getTargetComponent();
        CharSequence title = dragObject.dragInfo.title;
        Intent intent = new Intent(mLauncher, EditInfoActivity.class)
                .putExtra(EditInfoActivity.EXTRA_COMPONENT, component)
                .putExtra(EditInfoActivity.EXTRA_TITLE, title == null ? null : title.toString());
        mLauncher.startActivity(intent);
        dragObject.cancelled = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ContextCompat.registerReceiver(getContext(), mUpdateIconsReceiver,
                new IntentFilter(EditInfoActivity.ACTION_UPDATE_ICONS), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mUpdateIconsReceiver);
        super.onDetachedFromWindow();
    }
}
