/*
 * Shows the transition effects held by OverviewEffectView as grid cells, each with the entry's
 * icon and title, plus a check mark only on the entry whose effect name equals the view's current
 * effect name. The adapter keeps no data of its own: it reads the list, the current name and the
 * inflater through the view's static accessors, so the item count always follows the view's list.
 * Every bind gives the cell a new TransitionEffectClickListener built from this adapter and that
 * cell's entry.
 */
package com.lanneto.launcher.views;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.theme.ThemeColor;

import newer.galaxya.launcher.R;

final class EffectAdapter extends RecyclerView.Adapter
{
    /**
     * Owning view, read back by OverviewEffectView.resetPreviewItem to reach its list and current
     * name.
     */
    final OverviewEffectView overviewView;

    public EffectAdapter(OverviewEffectView overviewView) {
        super();
        this.overviewView = overviewView;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final int getItemCount() {
        return OverviewEffectView.getBeans(this.overviewView).size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OverviewEffectView view = this.overviewView;
        EffectItemHolder customPageHolder = (EffectItemHolder)holder;
        PageEffectBean item = OverviewEffectView.getBeans(view).get(position);
        customPageHolder.item.setImageResource(item.iconId);
        int color = ThemeColor.getThemeColor();
        // A theme colour of zero leaves the icon untinted.
        if(color != 0) {
            customPageHolder.item.setImageTintList(ColorStateList.valueOf(color));
        }

        customPageHolder.text.setText(item.title);

        // TextUtils.equals treats two nulls as equal, so a null current name would also check an
        // entry whose name is null.
        if(TextUtils.equals(OverviewEffectView.getEffectName(view), item.effectName)) {
            customPageHolder.check.setVisibility(View.VISIBLE);
        }
        else {
            customPageHolder.check.setVisibility(View.GONE);
        }

        // The listener is set on every bind so a recycled cell never keeps the entry it showed
        // before.
        customPageHolder.itemView.setOnClickListener(new TransitionEffectClickListener(this, item));
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = OverviewEffectView.getInflater(this.overviewView);
        // attachToRoot is false because RecyclerView adds the cell to itself.
        final View view = inflater.inflate(R.layout.overview_page_effect_item, parent, false);
        final EffectItemHolder holder = new EffectItemHolder(view);
        // The child views are looked up once here, so binding does not search the view tree.
        holder.item = (ImageView) view.findViewById(R.id.page_effect_item);
        holder.check = (ImageView) view.findViewById(R.id.check);
        holder.text = (TextView) view.findViewById(R.id.page_effect_text);
        return holder;
    }
}
