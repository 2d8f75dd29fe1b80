/*
 * Handles a choice from a widget's quick-action menu, keeping the widget view and its saved info
 * from when the menu was built. Ids 102, 110, 104 and 105 lead to removal, the widgets view, a
 * resize frame and a style editor. For 105 the Workspace flags decide the editor. A search widget
 * opens an activity, a compose widget opens a bottom sheet, and any other widget gets a popup that
 * swaps its provider. In the popup, Workspace$17 shows the previews and handles taps and
 * Workspace$18 spaces them.
 */
package com.lanneto.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.popup.QuickAction$onActionListener;
import com.lanneto.launcher.setting.SearchStyleActivity;
import com.lanneto.launcher.widget.WeatherWidget;
import com.lanneto.launcher.widget.WeatherWidget2;
import com.lanneto.launcher.widget.WeatherWidget3;
import com.lanneto.launcher.widget.WeatherWidget4;
import com.lanneto.launcher.widget.WeatherWidget5;
import com.lanneto.launcher.widget.WeatherWidget6;
import com.lanneto.launcher.widget.WeatherWidgetCorgiDog;
import com.lanneto.launcher.widget.WeatherWidgetWhiteCat;
import com.lanneto.launcher.widget.custom.ComposeWidgetWrapView;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.cmnwidgetsdk.fragment.ComposeWidgetBottomDialogFragment;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

final class Workspace$14 implements QuickAction$onActionListener {
    final View child;
    final LauncherAppWidgetInfo item;
    final Workspace workspace;

    public Workspace$14(Workspace workspace, View view, LauncherAppWidgetInfo launcherAppWidgetInfo) {
        this.workspace = workspace;
        this.child = view;
        this.item = launcherAppWidgetInfo;
    }

    @Override
    public final void onActionClick(int item) {
        Workspace workspace = this.workspace;
        Launcher launcher = workspace.mLauncher;
        LauncherAppWidgetInfo launcherAppWidgetInfo = this.item;
        View view = this.child;
        if (item != 102) {
            if (item != 110) {
                if (item != 104) {
                    if (item == 105) {
                        // isSearchWidget is checked before isComposeWidget, so if both are set
                        // only the search style activity opens.
                        if (workspace.isSearchWidget) {
                            try {
                                workspace.getContext().startActivity(new Intent(workspace.getContext(), SearchStyleActivity.class));
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } else if (workspace.isComposeWidget) {
                            if (view instanceof LauncherAppWidgetHostView) {
                                LauncherAppWidgetHostView launcherAppWidgetHostView = (LauncherAppWidgetHostView) view;
                                // The sheet opens only when the host's first child is the compose
                                // wrapper; otherwise the tap has no effect.
                                if (launcherAppWidgetHostView.getChildCount() > 0 && (launcherAppWidgetHostView.getChildAt(0) instanceof ComposeWidgetWrapView)) {
                                    ComposeWidgetWrapView composeWidgetWrapView = (ComposeWidgetWrapView) launcherAppWidgetHostView.getChildAt(0);
                                    ComposeWidgetView composeWidgetView = composeWidgetWrapView.composeView;
                                    ComposeWidgetBottomDialogFragment composeWidgetBottomDialogFragment = new ComposeWidgetBottomDialogFragment();
                                    composeWidgetBottomDialogFragment.widgetView = composeWidgetView;
                                    composeWidgetBottomDialogFragment.spanCount = composeWidgetView.widgetId;
                                    composeWidgetBottomDialogFragment.widgetType = unnamed.FeedUrls.of("https://resources.example/clock/");
                                    composeWidgetBottomDialogFragment.widgetCategory = "n_a_clock_widget";
                                    composeWidgetBottomDialogFragment.show(launcher.getSupportFragmentManager(), "widget_dialog");
                                }
                            }
                        } else {
                            // The previews list and the components list below must keep the same
                            // order and length, because Workspace$17$1 uses a tapped preview's
                            // position as an index into the components.
                            ArrayList weatherPreviews = new ArrayList<>();
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon2));
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon3));
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon4));
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon5));
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon6));
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon_white_cat));
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon_corgi_dog));
                            weatherPreviews.add(workspace.getResources().getDrawable(R.drawable.weather_preview_icon));
                            final ArrayList weatherComponents = new ArrayList();
                            weatherComponents.add(new ComponentName(launcher, WeatherWidget2.class));
                            weatherComponents.add(new ComponentName(launcher, WeatherWidget3.class));
                            weatherComponents.add(new ComponentName(launcher, WeatherWidget4.class));
                            weatherComponents.add(new ComponentName(launcher, WeatherWidget5.class));
                            weatherComponents.add(new ComponentName(launcher, WeatherWidget6.class));
                            weatherComponents.add(new ComponentName(launcher, WeatherWidgetWhiteCat.class));
                            weatherComponents.add(new ComponentName(launcher, WeatherWidgetCorgiDog.class));
                            weatherComponents.add(new ComponentName(launcher, WeatherWidget.class));
                            // Inflated against the workspace so its layout params are created, but
                            // not attached; the popup window hosts it.
                            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(launcher).inflate(R.layout.custom_widget_popup_container, (ViewGroup) workspace, false);
                            final RecyclerView recyclerView = (RecyclerView) viewGroup.findViewById(R.id.type_rv);
                            int pxFromDp = Utilities.pxFromDp(12.0f, workspace.getResources().getDisplayMetrics());
                            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                            int totalPadding = pxFromDp * 2;
                            // Width is 280dp plus 12dp padding on each side; if 12dp comes to 24px
                            // and 280dp to 560px, it is 560 + 48 = 608px. The RecyclerView's
                            // parent gets the same width so the two match.
                            layoutParams.width = Utilities.pxFromDp(280.0f, workspace.getResources().getDisplayMetrics()) + totalPadding;
                            ((ViewGroup) recyclerView.getParent()).getLayoutParams().width = layoutParams.width;
                            // Height is built the same way from 420dp plus the 24dp total padding.
                            final PopupWindow popupWindow = new PopupWindow(viewGroup, layoutParams.width, Utilities.pxFromDp(420.0f, workspace.getResources().getDisplayMetrics()) + totalPadding);
                            // A one-column grid stacks the previews vertically.
                            recyclerView.setLayoutManager(new GridLayoutManager(launcher, 1));
                            recyclerView.setAdapter(new Workspace$17(workspace, weatherPreviews, view, launcherAppWidgetInfo, weatherComponents, popupWindow));
                            recyclerView.addItemDecoration(new Workspace$18(pxFromDp, weatherPreviews));
                            // Outside touches can close the popup without a choice, leaving the
                            // widget unchanged.
                            popupWindow.setOutsideTouchable(true);
                            View anchorView = this.child;
                            // The x offset is half the gap between viewport width and popup width,
                            // minus the left padding; with a 1080px viewport, a 608px popup and no
                            // padding it is (1080 - 608) / 2 = 236.
                            popupWindow.showAsDropDown(anchorView, ((workspace.getViewportWidth() - layoutParams.width) / 2) - workspace.getPaddingLeft(), 0);
                        }
                    }
                } else {
                    // For 104 the view must be a LauncherAppWidgetHostView inside a
                    // ShortcutAndWidgetContainer, or these casts throw.
                    Runnable resizeRunnable = new Workspace$19(workspace, (LauncherAppWidgetHostView) view,
                            ((ShortcutAndWidgetContainer) view.getParent()).getCellLayout());
                    // The runnable is stored on the workspace and also run at once; Workspace$19
                    // adds no frame while a page transition is in progress.
                    workspace.mDelayedResizeRunnable = resizeRunnable;
                    resizeRunnable.run();
                }
            } else {
                launcher.showWidgetsView(true, false);
            }
        } else {
            // For 102 the widget leaves the workspace through the same path as the delete drop
            // target.
            DeleteDropTarget.removeWorkspaceOrFolderItem(view, launcherAppWidgetInfo, launcher);
        }
    }
}
