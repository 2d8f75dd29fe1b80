/*
 * Works like the border type grid, but keys the selection on the preset name, compared with
 * TextUtils.equals, so a null name is handled. The click listener and the position tag both sit on
 * the inner "item" view rather than on the row root. Unlike the border grid, this adapter has no
 * method to move the mark without a tap.
 */
package com.lanneto.launcher.liveEffect.rgbLight;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * Grid of the marquee presets with a mark on the preset whose name is selected. Tapping another
 * preset moves the mark and tells the listener.
 */
public class PresetStyleAdapter extends RecyclerView.Adapter<PresetStyleAdapter.ViewHolder>
        implements View.OnClickListener {

    private final ArrayList<RGBLightItem> mItems;
    /**
     * May be null. Because TextUtils.equals treats two nulls as equal, a null selection marks only
     * presets whose name is also null.
     */
    private String mSelectName;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(RGBLightItem item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivItem;
        private final ImageView ivSelect;
        private final TextView tvItem;
        private final View item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvItem = itemView.findViewById(R.id.tv_item);
            item = itemView.findViewById(R.id.item);
        }
    }

    public PresetStyleAdapter(ArrayList<RGBLightItem> items, String selectName) {
        mItems = items;
        mSelectName = selectName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.marquee_prest_item,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Only this inner view reacts to taps, so the position tag must be set on this same view
        // at bind time.
        holder.item.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RGBLightItem item = mItems.get(position);
        holder.ivItem.setImageResource(item.getImageID());
        holder.tvItem.setText(item.getTextID());
        // The mark is shown on every preset whose name equals the selected name.
        holder.ivSelect.setVisibility(TextUtils.equals(mSelectName, item.getName()) ? View.VISIBLE
                : View.GONE);
        holder.item.setTag(position);
    }

    @Override
    public void onClick(View v) {
        RGBLightItem item = mItems.get((int) v.getTag());
        // A tap on the preset that is already selected is ignored.
        if (!TextUtils.equals(item.getName(), mSelectName)) {
            // The name is updated before rebinding, so the rebind moves the mark; the listener is
            // told only afterwards.
            mSelectName = item.getName();
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
