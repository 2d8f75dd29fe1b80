/*
 * Serves list rows from one of two sources, chosen by the constructor and recorded in mode: the
 * entries of a SummaryListMDPreference, or the results of a WeatherLocationSearch. Every method
 * casts source according to mode, so the two must stay matched, and any mode other than 0 is
 * handled as the weather case. Preference rows show a title, an optional summary and icon, and a
 * check mark on the selected entry. Weather rows show a city-and-country label whose clicks go to
 * the search object.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solririo.preferencelib.preferences.SummaryListMDPreference;
import com.weather.widget.SearchLocation;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class SettingListAdapter extends BaseAdapter {
    // 0: entries of a SummaryListMDPreference, 1: weather location search results
    public final int mode;
    public final Object source;

    public SettingListAdapter(SummaryListMDPreference source) {
        mode = 0;
        this.source = source;
    }

    public SettingListAdapter(WeatherLocationSearch source) {
        mode = 1;
        this.source = source;
        // Creates an empty results list when none exists yet, so getCount and getView can call
        // size and get on it without a null check.
        if (source.searchResults == null) {
            source.searchResults = new ArrayList(1);
        }
    }

    @Override
    public final int getCount() {
        int mode = this.mode;
        Object data = this.source;
        switch (mode) {
            case 0:
                return ((SummaryListMDPreference) data).entries.length;
            case 1:
            default: {
                return ((WeatherLocationSearch) data).searchResults.size();
            }
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                // Preference items are returned as their position, boxed to an Integer, not as the
                // entry text. Ids equal positions in both modes.
                return i;
            case 1:
            default: {
                return ((WeatherLocationSearch) this.source).searchResults.get(i);
            }
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return i;
            case 1:
            default: {
                return i;
            }
        }
    }

    @Override
    public final View getView(final int idx, View convertView, ViewGroup parent) {
        int mode = this.mode;
        Object data = this.source;
        switch (mode) {
            case 0:
                SummaryListMDPreference source = (SummaryListMDPreference) data;
                View view;
                PreferenceItemHolder holder;
                CharSequence[] summaryRes = source.entrySummaries;
                // Inflates with attachToRoot false because the list adds the row itself. A holder
                // is stored in the view's tag so a recycled convertView skips the findViewById
                // lookups. For that reason centerIcons is applied only when a row is first
                // inflated.
                if (convertView == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(source.itemLayoutRes, parent, false);
                    holder = new PreferenceItemHolder();
                    holder.title = (TextView) view.findViewById(android.R.id.title);
                    holder.summary = (TextView) view.findViewById(android.R.id.summary);
                    holder.icon = (ImageView) view.findViewById(android.R.id.icon);
                    holder.checkBox = (CheckedTextView) view.findViewById(android.R.id.checkbox);
                    if (source.centerIcons) {
                        holder.icon.setScaleType(ImageView.ScaleType.CENTER);
                    }
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (PreferenceItemHolder) convertView.getTag();
                }
                TextView textView = holder.title;
                if (textView != null) {
                    textView.setText(source.entries[idx]);
                }
                if (holder.summary != null) {
                    // When summaries exist, the summary text also serves as the icon's content
                    // description. Without them the summary view is set to GONE (8).
                    if (summaryRes != null) {
                        holder.summary.setText(summaryRes[idx]);
                        holder.icon.setContentDescription(summaryRes[idx]);
                    } else {
                        holder.summary.setVisibility(8);
                    }
                }
                // Only the row at selectedIndex is checked. The else branch is needed because a
                // recycled view may still carry an earlier check; with selectedIndex 2, rows 0, 1
                // and 3 are cleared and row 2 is checked.
                if (idx == source.selectedIndex) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                if (holder.icon != null) {
                    Drawable[] icons = source.entryIcons;
                    // Icons are indexed like entries, since getCount uses entries.length, so
                    // entryIcons must be at least that long when present. The same holds for
                    // entrySummaries.
                    if (icons != null) {
                        holder.icon.setImageDrawable(icons[idx]);
                        holder.icon.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon.setVisibility(8);
                    }
                }
                return view;
            case 1:
            default:
                WeatherLocationSearch search = (WeatherLocationSearch) data;
                View inflated = convertView;
                if (convertView == null) {
                    inflated = LayoutInflater.from(search.context).inflate(R.layout.widget_weather_setting_search_listitem, parent, false);
                }
                // The label joins city and country with a comma and no space, so Paris and France
                // give "Paris,France". The SearchLocation is kept as the label's tag, and the
                // search object receives the label's clicks.
                SearchLocation loc = (SearchLocation) search.searchResults.get(idx);
                TextView tv = (TextView) inflated.findViewById(R.id.setting_search_label_location);
                tv.setText(loc.cityName + "," + loc.countryName);
                tv.setTag(loc);
                tv.setOnClickListener(search);

                return inflated;
        }
    }
}
