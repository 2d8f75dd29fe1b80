/*
 * Owns the receiver for close-system-dialogs broadcasts on behalf of the Launcher, and holds the
 * listener that Home presses are forwarded to. A caller creates the manager, sets the listener,
 * then calls registerReceiver. unRegisterReceiver or destroy unregisters the receiver and drops
 * it, after which registerReceiver does nothing because the receiver is null. destroy also clears
 * the listener, context and filter.
 */
package com.lanneto.launcher.keydownmanager;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Launcher$registerBroadcastReceiver$2;

public final class KeyDownManager {
    private Launcher$registerBroadcastReceiver$2 onKeyDownListener = null;
    private Launcher mContext;
    private IntentFilter homeFilter;
    private KeyDownManager$KeyDownReceiver keyDownReceiver;

    public KeyDownManager(Launcher mContext) {
        this.mContext = mContext;
        homeFilter  = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        keyDownReceiver = new KeyDownManager$KeyDownReceiver(this);
    }

    /**
     * Static accessor the receiver uses to read the private listener field on every broadcast.
     */
    public static Launcher$registerBroadcastReceiver$2 getOnKeyDownListener(KeyDownManager manager) {
        return manager.onKeyDownListener;
    }

    public final void destroy() {
        KeyDownManager$KeyDownReceiver keyDownReceiver = this.keyDownReceiver;
        if (keyDownReceiver != null) {
            this.mContext.unregisterReceiver(keyDownReceiver);
            this.keyDownReceiver = null;
        }
        // With the receiver gone, registerReceiver and unRegisterReceiver skip their work, so the
        // nulled context is not used by them.
        this.onKeyDownListener = null;
        this.mContext = null;
        this.homeFilter = null;
    }

    public final void setOnKeyDownListener(Launcher$registerBroadcastReceiver$2 onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    public final void registerReceiver() {
        if (keyDownReceiver != null && homeFilter != null) {
            // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not
            // delivered to this receiver.
            ContextCompat.registerReceiver(mContext, keyDownReceiver, homeFilter, 4);
        }
    }

    /**
     * Nulling the receiver keeps a second call from unregistering twice; registering again
     * afterwards needs a new manager, since the receiver is not recreated.
     */
    public final void unRegisterReceiver() {
        KeyDownManager$KeyDownReceiver keyDownReceiver = this.keyDownReceiver;
        if (keyDownReceiver != null) {
            this.mContext.unregisterReceiver(keyDownReceiver);
            this.keyDownReceiver = null;
        }
    }
}
