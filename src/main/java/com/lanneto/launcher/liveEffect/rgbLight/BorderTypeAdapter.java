/*
 * Lists the BorderType entries and remembers the selection as a type value, not as a position. At
 * bind time each row's view is tagged with its position. The adapter is the one click listener for
 * every row, and it reads that tag to find the tapped entry. A change of selection rebinds all
 * rows, so the mark follows mSelectType.
 */
package com.lanneto.launcher.liveEffect.rgbLight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * Grid of the border line patterns with a mark on the selected type. Tapping another type moves
 * the mark and tells the listener.
 */
public class BorderTypeAdapter extends RecyclerView.Adapter<BorderTypeAdapter.ViewHolder>
        implements View.OnClickListener {

    private final ArrayList<BorderType> mBorderTypes;
    /**
     * Compared with each entry's type. Entries that share a type are all marked, and a type
     * missing from the list marks none.
     */
    private int mSelectType;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(BorderType borderType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivItem;
        private final ImageView ivSelect;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    public BorderTypeAdapter(ArrayList<BorderType> borderTypes, int selectType) {
        mBorderTypes = borderTypes;
        mSelectType = selectType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Moves the mark to the given type without telling the listener.
     */
    public void setBorderType(int type) {
        mSelectType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.border_type_item,
                parent, false);
        // The same listener serves every row, which is why the row has to carry its position in a
        // tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BorderType borderType = mBorderTypes.get(position);
        holder.ivItem.setImageResource(borderType.getImageID());
        holder.ivSelect.setVisibility(borderType.getType() == mSelectType ? View.VISIBLE
                : View.GONE);
        // Set again on every bind, because a recycled view may now show another position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed position from onBindViewHolder; the cast unboxes it.
        BorderType borderType = mBorderTypes.get((int) v.getTag());
        // Tapping the type that is already selected does nothing and does not notify the listener.
        if (borderType.getType() != mSelectType) {
            setBorderType(borderType.getType());
            if (mListener != null) {
                mListener.onItemClick(borderType);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBorderTypes.size();
    }
}
