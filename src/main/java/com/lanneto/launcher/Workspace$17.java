/*
 * Adapter for the weather-style chooser popup, with one image row for each preview drawable. It
 * keeps the widget view, its info, the parallel list of provider components and the popup.
 * Workspace$17$1 reads these when a row is tapped.
 */
package com.lanneto.launcher;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

final class Workspace$17 extends RecyclerView.Adapter {
    final LauncherAppWidgetInfo itemInfo;
    final PopupWindow popupWindow;
    /**
     * Preview drawables; the item count comes only from this list, so the component list must be
     * at least as long.
     */
    final ArrayList typeDrawable;
    /**
     * Provider components, in the same order as the previews and looked up by the tapped row's
     * position.
     */
    final ArrayList weatherCn;
    final Workspace workspace;
    /**
     * The widget view being restyled; the click handler removes it before rebinding.
     */
    final View widget;

    public Workspace$17(Workspace workspace, ArrayList typeDrawables, View view, LauncherAppWidgetInfo launcherAppWidgetInfo, ArrayList weatherComponents, PopupWindow popupWindow) {
        this.workspace = workspace;
        this.typeDrawable = typeDrawables;
        this.widget = view;
        this.itemInfo = launcherAppWidgetInfo;
        this.weatherCn = weatherComponents;
        this.popupWindow = popupWindow;
    }

    @Override
    public final int getItemCount() {
        // Eight previews are passed in by Workspace$14, so the chooser shows eight rows.
        return this.typeDrawable.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = ((Workspace$TypeHolder) holder).iv;
        imageView.setImageDrawable((Drawable) this.typeDrawable.get(position));
        // A new listener is created on each bind so it holds the position currently shown by this
        // holder.
        imageView.setOnClickListener(new Workspace$17$1(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.workspace.mLauncher).inflate(R.layout.custom_widget_popup_select_type_image_item, parent, false);
        Workspace$TypeHolder typeHolder = new Workspace$TypeHolder(view);
        // The image is looked up once here and kept on the holder, so binding does not search the
        // layout again.
        typeHolder.iv = (ImageView) view.findViewById(R.id.iv);
        return typeHolder;
    }
}
