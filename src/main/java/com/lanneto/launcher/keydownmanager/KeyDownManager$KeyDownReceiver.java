/*
 * Listens for the system broadcast sent when system dialogs close. When its "reason" extra is
 * "homekey", it calls onHomeDown on the listener held by the owning KeyDownManager. The listener
 * is read through the manager on each broadcast, so setting or clearing it there takes effect
 * without registering again.
 */
package com.lanneto.launcher.keydownmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class KeyDownManager$KeyDownReceiver extends BroadcastReceiver {
    /**
     * Back-reference used to read the current listener; the receiver keeps no listener of its own.
     */
    final KeyDownManager keyDownManager;

    public KeyDownManager$KeyDownReceiver(KeyDownManager manager) {
        keyDownManager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action  = intent.getAction();
        // Null actions and all other actions fall through without effect.
        if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            // The "reason" extra tells which system key closed the dialogs
            String reason = intent.getStringExtra("reason");
            if (reason != null) {
                switch (reason) {
                    case "homekey":
                        // The listener is null until setOnKeyDownListener runs and again after
                        // destroy, hence the check before each call.
                        if (KeyDownManager.getOnKeyDownListener(keyDownManager) != null) {
                            KeyDownManager.getOnKeyDownListener(keyDownManager).onHomeDown();
                            break;
                        }
                        break;
                    // The recentapps and assist cases only fetch the listener; no callback fires
                    // for them.
                    case "recentapps":
                        if (KeyDownManager.getOnKeyDownListener(keyDownManager) != null) {
                            KeyDownManager.getOnKeyDownListener(keyDownManager).getClass();
                            break;
                        }
                        break;
                    case "assist":
                        if (KeyDownManager.getOnKeyDownListener(keyDownManager) != null) {
                            KeyDownManager.getOnKeyDownListener(keyDownManager).getClass();
                            break;
                        }
                        break;
                }
            }
        }
    }
}
