package com.lanneto.launcher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.lanneto.launcher.LauncherAppWidgetHostView;
import com.lanneto.launcher.LauncherAppWidgetInfo;
import com.lanneto.launcher.widget.custom.OSBasicWidget;
import com.weather.widget.LauncherLOWidgetHostView;

/**
 * Makes the launcher's own widgets. A widget item names its CustomAppWidget class by the
 * component name new ComponentName(context, X.class); the class is created through its
 * (Context) constructor, and its layout is inflated into a host view that carries the item as
 * its tag.
 */
public final class CustomAppWidgetLoader {
    private static final String TAG = "CustomAppWidgetLoader";

    private CustomAppWidgetLoader() {
    }

    /**
     * The launcher widget the component names, or null when the component is not one of this
     * package's CustomAppWidget classes.
     */
    public static CustomAppWidget load(Context context, ComponentName component) {
        if (component == null || !context.getPackageName().equals(component.getPackageName())) {
            return null;
        }
        try {
            Class<?> widgetClass = Class.forName(component.getClassName());
            if (!CustomAppWidget.class.isAssignableFrom(widgetClass)) {
                return null;
            }
            return (CustomAppWidget) widgetClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "No launcher widget " + component, e);
            return null;
        }
    }

    /**
     * The host view showing the item's launcher widget, or null when its provider is not a
     * launcher widget. Spans left unset (-1) take the widget's defaults.
     */
    public static LauncherAppWidgetHostView createView(Context context, LauncherAppWidgetInfo info) {
        CustomAppWidget widget = load(context, info.providerName);
        if (widget == null) {
            return null;
        }
        if (info.spanX <= 0 || info.spanY <= 0) {
            info.spanX = widget.getSpanX();
            info.spanY = widget.getSpanY();
        }
        info.minSpanX = widget.getMinSpanX();
        info.minSpanY = widget.getMinSpanY();
        info.title = widget.getLabel();
        LauncherAppWidgetHostView hostView = new LauncherAppWidgetHostView(context);
        View content = LayoutInflater.from(context).inflate(widget.getWidgetLayout(), hostView, false);
        // A launcher widget has no system widget id; the item's own id names its settings.
        if (content instanceof LauncherLOWidgetHostView) {
            ((LauncherLOWidgetHostView) content).setAppWidget((int) info.id);
        } else if (content instanceof OSBasicWidget) {
            ((OSBasicWidget) content).setAppWidget((int) info.id);
        }
        hostView.addView(content);
        hostView.setTag(info);
        info.hostView = hostView;
        return hostView;
    }
}
