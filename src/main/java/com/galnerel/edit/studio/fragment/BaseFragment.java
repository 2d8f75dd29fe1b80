/*
 * Shows a horizontal RecyclerView of tools and turns taps on them into ActionEvents. setMenuItems
 * fills menuItems, which the inner ToolAdapter reads for the row count and for each row. handler
 * is read only when a tap happens, so it may be set after the rows are bound. GlobalFragment sets
 * handler to itself this way.
 */
package com.galnerel.edit.studio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.bean.IconConfig;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.ActionEvent;
import unnamed.OnActionListener;
import unnamed.ToolItem;

/**
 * An editor tab: a horizontal row of tools. Tapping a tool sends handler an ActionEvent named
 * after the tool; the tools edit iconConfig.
 */
public class BaseFragment extends Fragment {
    /** The config the tools edit; may be null until the editor has loaded it. */
    public IconConfig iconConfig;

    /**
     * Receives each tool tap; while it is null, taps do nothing.
     */
    public OnActionListener handler;

    /**
     * Owned by the fragment: the caller's items are copied in, so later changes to the caller's
     * list are not seen here.
     */
    private final ArrayList<ToolItem> menuItems = new ArrayList<>();

    /**
     * Replaces all items. The adapter is not notified here; it reads menuItems whenever it counts
     * or binds rows.
     */
    public void setMenuItems(ArrayList<ToolItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The result is cast to RecyclerView, so lib_fragment_tool_list must have one as its root.
        RecyclerView toolList = (RecyclerView) inflater.inflate(R.layout.lib_fragment_tool_list,
                container, false);
        toolList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        toolList.setAdapter(new ToolAdapter());
        return toolList;
    }

    private static final class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ToolHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.title);
        }
    }

    /**
     * An inner (non-static) class, so it can read the fragment's menuItems and handler.
     */
    private final class ToolAdapter extends RecyclerView.Adapter<ToolHolder> {
        @NonNull
        @Override
        public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ToolHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lib_tool_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ToolHolder holder, int position) {
            ToolItem item = menuItems.get(position);
            holder.icon.setImageResource(item.getIcon());
            holder.name.setText(item.getName());
            // The listener is set again on every bind because holders are recycled across
            // positions. The event carries the tool's name, which subclasses switch on.
            holder.itemView.setOnClickListener(v -> {
                if (handler != null) {
                    handler.onAction(new ActionEvent(item.getName()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }
    }
}
