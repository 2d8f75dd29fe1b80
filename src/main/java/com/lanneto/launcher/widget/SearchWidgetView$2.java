/*
 * Handles time broadcasts for two widget views, with the type fixed at construction picking which
 * one: type 0 refreshes a search widget and any other value refreshes a digital clock widget. The
 * target is cast to match, so the type and the target's class must agree.
 */
package com.lanneto.launcher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.lanneto.launcher.color.LauncherPrefsHelper;

// Shared time receiver; type 0 serves the search widget, other values the digital clock widget.
final class SearchWidgetView$2 extends BroadcastReceiver {
                final FrameLayout target;
                public final int type;

                public SearchWidgetView$2(FrameLayout target, int type) {
                    this.type=type;
                    this.target=target;
                }

                @Override
                public final void onReceive(Context context, Intent intent ) {
                    switch (type){
                        case 0:
                            // Reads the saved bar shape (default 1) rather than the view's cached
                            // shape, so a refresh runs only while the stored shape is 3 or 4, the
                            // styles that show a date.
                            int shape =  LauncherPrefsHelper.getIntCustomDefault(((SearchWidgetView) target).getContext(), 1, "ui_desktop_search_bar_background");
                            if (shape == 3 || shape == 4) {
                                SearchWidgetView.refreshTime((SearchWidgetView)target);
                            }
                            break;
                        default:
                            DigitalClockWidgetView.refreshTime((DigitalClockWidgetView) target);
                            break;
                    }
                }
}
