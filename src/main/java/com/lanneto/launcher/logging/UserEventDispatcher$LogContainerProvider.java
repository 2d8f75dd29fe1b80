package com.lanneto.launcher.logging;

import android.view.View;

import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.userevent.nano.LauncherLogProto$Target;

/**
 * A container of launcher items that describes, for a logged event, where the item sits: the
 * item's target and the target of the container holding it.
 */
public interface UserEventDispatcher$LogContainerProvider {
    void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto$Target target,
            LauncherLogProto$Target targetParent);
}
