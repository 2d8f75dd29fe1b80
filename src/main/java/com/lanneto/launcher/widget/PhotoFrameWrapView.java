package com.lanneto.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.weather.widget.LauncherLOWidgetHostView;

import newer.galaxya.launcher.R;

import unnamed.DispatchReceiver;
import unnamed.ResizeListener;
import unnamed.SlotData;
import unnamed.ViewClickDispatcher;
import unnamed.WidgetConstants;
import unnamed.WidgetRepository;

/**
 * Host view that builds the photo frame's contents itself once it is given a widget id. It also
 * registers itself as the frame's resize listener.
 */
public class PhotoFrameWrapView extends LauncherLOWidgetHostView implements ResizeListener {

    private WidgetConstants frameRahmenWidget;

    public PhotoFrameWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoFrameWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public String getTitle() {
        return getContext().getResources().getString(R.string.photo_frame_widget);
    }

    /**
     * Every call inflates a new frame and adds it as a child.
     */
    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        WidgetConstants rahmenWidget = new WidgetConstants(context);
        // The receiver is built while the id is still -1. The real id is assigned only after that.
        rahmenWidget.appWidgetId = -1;
        rahmenWidget.receiver = new DispatchReceiver(1, rahmenWidget);

        rahmenWidget.appWidgetId = appWidgetId;
        // With a non-null root, inflate attaches the layout to rahmenWidget and returns
        // rahmenWidget itself. So rootView is the frame, not the layout's top view.
        rahmenWidget.rootView = inflater.inflate(R.layout.rahmen_photo_widget, rahmenWidget);

        View mFrameLayout = rahmenWidget.rootView.findViewById(R.id.frame_view);
        WidgetRepository widgetRepository = rahmenWidget.repository = new WidgetRepository(context);

        SlotData slot = widgetRepository.loadSlot(appWidgetId);

        mFrameLayout.setOnClickListener(new ViewClickDispatcher(1,rahmenWidget,context));

        // A null slot for this id leaves the frame unbound.
        if (slot != null) {
            rahmenWidget.bindSlot(slot);
        }

        frameRahmenWidget = rahmenWidget;

        // The listener is set before the frame is attached by addView.
        frameRahmenWidget.setResizeListener(this);
        addView(frameRahmenWidget);
    }

}
