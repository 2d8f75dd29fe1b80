/*
 * getView inflates a row or reuses a recycled one, then reads the ThemeInfo at that position and
 * fills in its name, icon and applied mark. themeList is a raw List, so each element must be a
 * ThemeInfo or the cast in getView fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import newer.galaxya.launcher.R;

/**
 * The icon pack grid: each pack with its app icon and label, the pack in use marked. An entry
 * without a package (the "more icon packs" entry) shows the store icon.
 */
public final class IconPackAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater layoutInflater;
    public List themeList;

    public IconPackAdapter(Context context, List themeList) {
        this.context = context;
        this.themeList = themeList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no rows and getItem is never reached
        // with a null list.
        return themeList == null ? 0 : themeList.size();
    }

    @Override
    public Object getItem(int position) {
        return themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its previous pack, so every field below is set again each
        // time, including both branches of the icon and the mark.
        View view = convertView != null ? convertView
                : layoutInflater.inflate(R.layout.mine_theme_view_item, parent, false);
        ThemeInfo pack = (ThemeInfo) themeList.get(position);
        ((TextView) view.findViewById(R.id.mine_theme_name)).setText(pack.name);
        ImageView icon = view.findViewById(R.id.mine_theme_pic);
        Drawable drawable = null;
        // A null package, or one that is no longer installed and so throws NameNotFoundException,
        // leaves drawable null and selects the fallback below.
        if (pack.packageName != null) {
            try {
                drawable = context.getPackageManager().getApplicationIcon(pack.packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else {
            // The fallback is the platform search icon.
            icon.setImageResource(android.R.drawable.ic_menu_search);
        }
        // GONE rather than INVISIBLE, so an unapplied pack's row keeps no empty space for the
        // mark.
        view.findViewById(R.id.ic_mine_apply).setVisibility(pack.applied ? View.VISIBLE : View.GONE);
        return view;
    }
}
