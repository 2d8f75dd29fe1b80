/*
 * Routes broadcasts to one of three widget views, chosen by the type fixed at construction. The
 * receiver casts its stored target to the class that type selects and calls that class's static
 * update method. Each branch first checks the intent action, so any other broadcast delivered to
 * this receiver is ignored. The two battery branches read the same extras and differ only in which
 * view they update.
 */
package com.lanneto.launcher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

// Shared receiver; type selects the owning widget: 0 search style, 1 cat food battery, other pac-man battery.
final class SearchWidgetView$1 extends BroadcastReceiver {
                final ViewGroup target;
                public final int type;
                public SearchWidgetView$1(ViewGroup target, int type) {
                    this.type=type;
                    this.target=target;
                }

                @Override
                public final void onReceive(Context context, Intent intent) {
                    // The type must match the class of the target passed to the constructor,
                    // otherwise the cast in the chosen branch throws ClassCastException.
                    switch (type){
                        case 0:
                            if (TextUtils.equals(intent.getAction(), "search_style_action")) {
                                SearchWidgetView.applySearchStyle((SearchWidgetView) target,context);
                            }
                            break;
                        case 1:
                            if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                                int widgetLevel = intent.getIntExtra("level", 100);
                                // Status 2 is BatteryManager's charging value; a missing level
                                // extra counts as 100 and a missing status counts as charging.
                                boolean widgetCharging = intent.getIntExtra("status", 2) == 2;
                                CatFoodBatteryWidgetView.updateBatteryState((CatFoodBatteryWidgetView) target,widgetLevel,widgetCharging);
                            }
                            break;
                        default:
                            if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                                int widgetLevel = intent.getIntExtra("level", 100);
                                boolean widgetCharging = intent.getIntExtra("status", 2) == 2;
                                PacManBatteryWidgetView.updateBatteryState((PacManBatteryWidgetView) target,widgetLevel,widgetCharging);
                            }
                            break;
                    }
                }
            }
