/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (page-time statistics). The
 * served umeng-common class fails bytecode verification (its methods lack stack map frames), and
 * no statistics server is reachable here: the page start and end reports are dropped. Only the
 * members the launcher calls are present.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Reports that a page of the app came to the front; nothing is sent. */
    public static void onResume(Context context) {
    }

    /** Reports that a page of the app left the front; nothing is sent. */
    public static void onPause(Context context) {
    }
}
