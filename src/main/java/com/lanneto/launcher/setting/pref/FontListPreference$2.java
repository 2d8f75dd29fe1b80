/*
 * RecyclerView adapter that draws one row per font entry of the owning preference, reading the
 * entry list and the cached typeface list straight from it through its static accessors. Each row
 * shows the entry's display text in its own typeface, hides the icon, and ticks the row matching
 * the preference's clicked index. Clicks go to the preference, with the position as the row's tag.
 * Typefaces come from the cache filled by the background task when that cache holds entries;
 * otherwise each row loads its own.
 */
package com.lanneto.launcher.setting.pref;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.fontdata.SelfFontBean;
import com.lanneto.launcher.fontdata.UserFonts;

import newer.galaxya.launcher.R;

final class FontListPreference$2 extends RecyclerView.Adapter {
    final FontListPreference owner;

    public FontListPreference$2(FontListPreference preference) {
        super();
        owner = preference;
    }

    /**
     * Loads the typeface directly from the entry's name, style, package and paths; if UserFonts
     * returns null, the view keeps whatever typeface it already had.
     */
    private void setTextTypefaceSecondMethod(TextView view, int position) {
        FontListPreference preference = owner;
        Typeface typefaceFromSelect = UserFonts.getTypefaceFromSelect(preference.getContext(), FontListPreference.getArrayList(preference).get(position).mFontName, FontListPreference.getArrayList(preference).get(position).mStyle, FontListPreference.getArrayList(preference).get(position).mPackageName, FontListPreference.getArrayList(preference).get(position).mPackagePath, FontListPreference.getArrayList(preference).get(position).mFontPath, null);
        if (typefaceFromSelect != null) {
            view.setTypeface(typefaceFromSelect, UserFonts.getFontStyleInte(FontListPreference.getArrayList(preference).get(position).mStyle));
        }
    }

    @Override
    public final int getItemCount() {
        return FontListPreference.getArrayList(owner).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontListPreference$ViewHolder holder = (FontListPreference$ViewHolder) viewHolder;
        FontListPreference preference = owner;
        String mShowStr = ((SelfFontBean) FontListPreference.getArrayList(preference).get(position)).mShowStr;
        TextView textTitle = holder.textTitle;
        View itemView = holder.itemView;
        textTitle.setText(mShowStr);
        holder.icon.setVisibility(View.GONE);
        // Until the background task has filled the cache, every row pays the cost of loading its
        // own typeface.
        if (FontListPreference.getTypeInfoList(preference) == null || FontListPreference.getTypeInfoList(preference).isEmpty() || FontListPreference.getTypeInfoList(preference).size() == 0) {
            setTextTypefaceSecondMethod(textTitle, position);
        } else {
            // A cache shorter than the entry list, or any other failure, throws here, and the row
            // falls back to loading its typeface directly.
            try {
                textTitle.setTypeface(FontListPreference$TypeInfo.getTypeface((FontListPreference$TypeInfo) FontListPreference.getTypeInfoList(preference).get(position)), FontListPreference$TypeInfo.getTypefaceStyle((FontListPreference$TypeInfo) FontListPreference.getTypeInfoList(preference).get(position)));
            } catch (Exception e) {
                setTextTypefaceSecondMethod(textTitle, position);
            }
        }
        holder.checkBox.setChecked(FontListPreference.getClickedDialogEntryIndex(preference) == position);
        // The preference reads the Integer tag in onClick to learn which row was picked.
        itemView.setOnClickListener(preference);
        itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FontListPreference$ViewHolder holder = new FontListPreference$ViewHolder(LayoutInflater.from(owner.getContext()).inflate(R.layout.icon_choose_preference, viewGroup, false));
        holder.textTitle = (TextView) holder.itemView.findViewById(R.id.titleId);
        holder.icon = (ImageView) holder.itemView.findViewById(R.id.iconId);
        holder.checkBox = (CheckedTextView) holder.itemView.findViewById(R.id.checkboxId);
        return holder;
    }
}
