/*
 * Hosts the photo frame inside a launcher widget host view. When setAppWidget assigns an id, a
 * WidgetConstants container is inflated with the frame layout and given a TypedHolder repository,
 * and the saved slot for that id is bound if one exists. The container is then added as this
 * view's child. A broadcast receiver on the container rebinds the slot when the frame update
 * action arrives. A click on the frame either shows a choice dialog or opens SelectRahmenActivity
 * directly, and both the receiver and the click handler read the container's repository and
 * appWidgetId when they run.
 */
package com.lanneto.launcher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.midelor.photoframe.SelectRahmenActivity;
import com.weather.widget.LauncherLOWidgetHostView;

import java.io.File;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import unnamed.ResizeListener;
import unnamed.SlotData;
import unnamed.TypedHolder;
import unnamed.WidgetConstants;

public class PhotoFrameWrapView extends LauncherLOWidgetHostView implements ResizeListener {

    /**
     * Holds the container built by setAppWidget, and stays null until that method has been called.
     */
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

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        WidgetConstants rahmenWidget = new WidgetConstants(context);
        rahmenWidget.appWidgetId = -1;
        // The receiver reads rahmenWidget.repository and appWidgetId only when a broadcast
        // arrives, so it sees the values assigned further down in this method.
        rahmenWidget.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")) {
                    // Each event reloads the slot from storage. A null slot keeps whatever is
                    // currently bound.
                    SlotData slot = rahmenWidget.repository.loadSlot(rahmenWidget.appWidgetId);
                    if (slot != null) {
                        rahmenWidget.bindSlot(slot);
                    }
                }
            }
        };

        rahmenWidget.appWidgetId = appWidgetId;
        // Because inflate is given a root, the layout is attached to the container and inflate
        // returns that root, so rootView is the container itself.
        rahmenWidget.rootView = inflater.inflate(R.layout.rahmen_photo_widget, rahmenWidget);

        View mFrameLayout = rahmenWidget.rootView.findViewById(R.id.frame_view);
        // The repository is stored on the container so the receiver and onFrameClick can load
        // slots later.
        TypedHolder widgetRepository = rahmenWidget.repository = new TypedHolder(context);

        SlotData slot = widgetRepository.loadSlot(appWidgetId);

        // The handler captures the container, and onFrameClick reloads the slot on every click, so
        // it always acts on the latest saved data.
        mFrameLayout.setOnClickListener(v -> onFrameClick(rahmenWidget, context));

        // With no saved slot, the frame keeps its freshly inflated look until a slot is stored and
        // bound.
        if (slot != null) {
            rahmenWidget.bindSlot(slot);
        }

        frameRahmenWidget = rahmenWidget;

        // This view receives the container's resize callbacks through ResizeListener.
        frameRahmenWidget.setResizeListener(this);
        addView(frameRahmenWidget);
    }

    /**
     * A frame with a saved, readable photo offers the frame_items dialog; any other frame opens
     * the frame picker for its widget id.
     */
    private static void onFrameClick(WidgetConstants widget, Context context) {
        SlotData slotData = widget.repository.loadSlot(widget.appWidgetId);
        // The label lets an unreadable photo break out to the picker fallback below the if block.
        checkSlot:
        if (slotData != null) {
            Uri targetUri = slotData.uri;
            // This proceeds only if the uri is non-null and either its string or sourceFile is
            // non-empty. For example, an empty uri string with a null sourceFile falls through to
            // the picker.
            if (targetUri != null && (!TextUtils.isEmpty(targetUri.toString()) || !TextUtils.isEmpty(slotData.sourceFile))) {
                // The opened descriptor is not used: opening it only checks that the saved uri is
                // readable, and on failure the stored file path is tried instead.
                try (ParcelFileDescriptor uriFd = context.getContentResolver().openFileDescriptor(slotData.uri, "r")) {
                } catch (Exception ignored) {
                    // If sourceFile is null, new File throws a NullPointerException. The
                    // surrounding catch of Exception handles it, so that case also ends in the
                    // picker.
                    try (ParcelFileDescriptor fileFd = context.getContentResolver().openFileDescriptor(Uri.fromFile(new File(slotData.sourceFile)), "r")) {
                    } catch (Exception ignored1) {
                        break checkSlot;
                    }
                }
                // When BaseRenderer.usesDefaultDialogTheme returns true, a theme id of 0 makes the
                // builder use its default dialog theme. Otherwise the Lib_M3_DayNight_Dialog style
                // is used.
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, BaseRenderer.usesDefaultDialogTheme(context) ? 0 : R.style.Lib_M3_DayNight_Dialog);
                // Item 0 picks a new photo for the same frame; item 1 picks another frame first.
                alertDialogBuilder.setItems(R.array.frame_items, (dialog, which) -> {
                    Intent intent = new Intent(context, SelectRahmenActivity.class);
                    intent.putExtra("widget_id", widget.appWidgetId);
                    intent.putExtra("is_drop_widget", false);
                    // Only item 0 passes the slot's name as type_frame. Item 1 sends just the
                    // widget id and the drop flag.
                    if (which == 0) {
                        intent.putExtra("type_frame", slotData.name);
                    }
                    context.startActivity(intent);
                });
                alertDialogBuilder.create();
                alertDialogBuilder.show();
                // Returning here stops a readable slot from also launching the picker below.
                return;
            }
        }
        // This is reached when there is no slot, the uri checks fail, or neither the uri nor the
        // file can be opened. It starts the activity from the container's context rather than the
        // passed one.
        Context widgetContext = widget.getContext();
        Intent pickerIntent = new Intent(widgetContext, SelectRahmenActivity.class);
        pickerIntent.putExtra("widget_id", widget.appWidgetId);
        pickerIntent.putExtra("is_drop_widget", false);
        widgetContext.startActivity(pickerIntent);
    }
}
