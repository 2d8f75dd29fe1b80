/*
 * Stand-in for the launcher's Umeng event reporter (com.lanneto.launcher.asynchttp, not in the
 * repository), which counts user events such as the magic-finger choice. No statistics server is
 * reachable here: the events are dropped. Only the member the launcher calls is present.
 */
package com.lanneto.launcher.asynchttp;

import android.content.Context;

public class MobclickAgentEvent {

    /** Reports one event with its value; nothing is sent. */
    public static void onEvent(Context context, String event, String value) {
    }
}
