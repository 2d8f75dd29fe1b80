/*
 * Backs the effect grid: each cell shows an item's image and label, with a check mark on the item
 * whose name equals mSelectName. Clicks reach the adapter's own onClick, which reads the position
 * stored as the cell's tag in onBindViewHolder. For WaveItem entries it first checks external
 * storage permission. Only a newly chosen name moves the mark, redraws the cells and notifies the
 * listener.
 */
package com.lanneto.launcher.liveEffect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.d.a.StoragePermission;

import com.lanneto.launcher.liveEffect.wave.WaveItem;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public class LiveEffectSettingAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    private OnItemClickListener mListener;
    private ArrayList<LiveEffectItem> mItems;
    /**
     * Selection is matched by name, not by object identity, so an item that is looked up again by
     * name still shows as selected.
     */
    private String mSelectName;

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivItem;
        private ImageView ivSelect;
        private TextView tvItem;
        private View item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvItem = itemView.findViewById(R.id.tv_item);
            item = itemView.findViewById(R.id.fl_item);
            // One adapter-wide listener serves every cell, and the clicked position comes from the
            // tag set at bind time.
            item.setOnClickListener(LiveEffectSettingAdapter.this);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.ivItem.setImageResource(mItems.get(position).getImageID());
        viewHolder.tvItem.setText(mItems.get(position).getTextID());
        if (TextUtils.equals(mSelectName, mItems.get(position).getName())) {
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.GONE);
        }
        // The tag is refreshed on every bind, so a recycled cell reports its current position.
        viewHolder.item.setTag(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_item:{
                int pos = (int) v.getTag();
                LiveEffectItem item = mItems.get(pos);

                if (item instanceof WaveItem) {
                    // Wave items need external storage permission; without it the permission is
                    // requested and the click is dropped, so the user must tap again after
                    // granting. The cast requires the adapter's context to be an Activity.
                    boolean enable = StoragePermission.hasExternalStoragePermission((Activity) mContext);
                    if (!enable) {
                        StoragePermission.requestExternalStoragePermission((Activity) mContext, 111);
                        return;
                    }
                }

                // Tapping the item that is already selected does nothing; a new choice redraws all
                // cells so the old mark clears, and then the listener is told.
                if (!TextUtils.equals(item.getName(), mSelectName)) {
                    mSelectName = item.getName();
                    notifyDataSetChanged();

                    if (mListener != null) {
                        mListener.onItemClick(item);
                    }
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LiveEffectItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_particle_item_vertical, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The list reference is stored as given, so the adapter shows the caller's list.
     */
    public LiveEffectSettingAdapter(Context context, ArrayList<LiveEffectItem> items, String name) {
        mContext = context;
        mSelectName = name;
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


}
