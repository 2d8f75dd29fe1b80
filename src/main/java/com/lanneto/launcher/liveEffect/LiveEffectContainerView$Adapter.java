/*
 * Binds one tab's list of live-effect items to grid cells and applies the user's choice. The tab
 * picks a preference key: 0 is the live effect, 1 the edge effect and 2 the photo effect, and the
 * stored name marks the selected cell with a check. Clicks on configurable items open a settings
 * screen, while the others go through setLiveEffectItem. That method stores the name, passes the
 * Launcher a list with the chosen item first followed by the current effects of the other two
 * kinds, and redraws. resetPreviewItem re-applies a preview name set from outside, for tab 0 only.
 */
package com.lanneto.launcher.liveEffect;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.liveEffect.bezierclock.BezierClockItem;
import com.lanneto.launcher.liveEffect.newtoncradle.NewtonCradleItem;
import com.lanneto.launcher.liveEffect.particle.PictureParticleItem;
import com.lanneto.launcher.liveEffect.rgbLight.RGBLightItem;
import com.lanneto.launcher.liveEffect.rgbLight.RGBLightSettingActivity;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.lib.liveeffect.bezierclock.ClockSettingActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.CubePhotoEffect;
import unnamed.LauncherFlags;
import unnamed.PreferenceStore;
import unnamed.RandomFloats;

final class LiveEffectContainerView$Adapter extends RecyclerView.Adapter implements View.OnClickListener {
    final LiveEffectContainerView container;
    private final Context mContext;
    private final Launcher mLauncher;
    /**
     * Shared with the owning view, which compares the list by reference to decide whether to
     * rebuild this adapter.
     */
    private final ArrayList<LiveEffectItem> mItems;
    private final int mTab;
    /**
     * Name of the applied effect for this tab; a bound cell whose item has the same name shows the
     * check mark.
     */
    private String mSelectItemName;
    /**
     * Name set through setPreviewSelectItemName and applied by resetPreviewItem; it starts equal
     * to the selected name.
     */
    private String mPreviewSelectItemName;

    public LiveEffectContainerView$Adapter(LiveEffectContainerView containerView, Context context, ArrayList items, int tab) {
        container = containerView;
        mContext = context;
        mLauncher = Launcher.getLauncher(context);
        mItems = items;
        mTab = tab;
        // For a tab other than 0, 1 or 2 the selected name stays null, so no cell whose item has a
        // non-null name is marked.
        if (mTab == 0) {
            // Reads "none" when nothing has been stored yet.
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_live_effect_name", "none");
        } else if (mTab == 1) {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_edge_effect_name", "none");
        } else if (mTab == 2) {
            mSelectItemName = LauncherPrefs.getPrefPhotoEffectName(mContext);
        }
        mPreviewSelectItemName = mSelectItemName;
    }

    @Override
    public final int getItemCount() {
        return mItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LiveEffectContainerView$Adapter$ViewHolder holder = (LiveEffectContainerView$Adapter$ViewHolder) viewHolder;
        LiveEffectContainerView$Adapter$ViewHolder.getIvItem(holder).setImageResource(mItems.get(position).getImageID());
        LiveEffectContainerView$Adapter$ViewHolder.getTvItem(holder).setText(mItems.get(position).getTextID());
        // TextUtils.equals treats two nulls as equal, so the comparison cannot throw on a null
        // name.
        if (TextUtils.equals(mSelectItemName, mItems.get(position).getName())) {
            LiveEffectContainerView$Adapter$ViewHolder.getIvSelect(holder).setVisibility(View.VISIBLE);
        } else {
            LiveEffectContainerView$Adapter$ViewHolder.getIvSelect(holder).setVisibility(View.GONE);
        }
        // onClick reads this position tag back; it is rebound each time a recycled cell shows a
        // new item.
        LiveEffectContainerView$Adapter$ViewHolder.getItem(holder).setTag(Integer.valueOf(position));
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.fl_item) {
            Context context;
            // For example, tapping the third cell reads tag 2 and picks mItems.get(2).
            int position = ((Integer) view.getTag()).intValue();
            LiveEffectItem item = mItems.get(position);
            String itemName = item.getName();
            Launcher launcher = mLauncher;
            launcher.getClass();
            // Configurable effects open their settings screen, the others are applied directly
            if (item instanceof WeatherItem) {
                // The second argument selects the settings type: weather 0, flower 1, leaves 2,
                // animals 3, neon light 4, foot 5. The current tab is passed along with it.
                LiveEffectSettingActivity.startActivityForType(mContext, 0, mTab);
            } else if (item instanceof FlowerItem) {
                LiveEffectSettingActivity.startActivityForType(mContext, 1, mTab);
            } else if (item instanceof LeavesItem) {
                LiveEffectSettingActivity.startActivityForType(mContext, 2, mTab);
            } else if (item instanceof AnimalsItem) {
                LiveEffectSettingActivity.startActivityForType(mContext, 3, mTab);
            } else if (item instanceof NeonLightItem) {
                LiveEffectSettingActivity.startActivityForType(mContext, 4, mTab);
            } else if (item instanceof FootItem) {
                LiveEffectSettingActivity.startActivityForType(mContext, 5, mTab);
            } else if (item instanceof PictureParticleItem || item instanceof NewtonCradleItem || item instanceof CubePhotoEffect) {
                // The picture settings screen receives the count of non-empty workspace pages and
                // the home page index along with the item name.
                int pageCountExceptEmpty = launcher.mWorkspace.getPageCountExceptEmpty();
                Workspace workspace = launcher.mWorkspace;
                workspace.getClass();
                int homePageScreenIndex = workspace.getHomePageScreenIndex();
                PictureEffectSettingActivity.launchSettings(pageCountExceptEmpty, homePageScreenIndex, mContext, itemName);
            } else if (item instanceof RGBLightItem) {
                context = mContext;
                context.startActivity(new Intent(context, RGBLightSettingActivity.class));
            } else if (item instanceof BezierClockItem) {
                int[] colors = ClockSettingActivity.DEFAULT_COLORS;
                context = mContext;
                context.startActivity(new Intent(context, ClockSettingActivity.class));
            } else if (!TextUtils.equals(itemName, mSelectItemName)) {
                setLiveEffectItem(item);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveEffectContainerView$Adapter$ViewHolder(this, RandomFloats.inflate(parent, R.layout.live_particle_item, parent, false));
    }

    /**
     * Returns true only when tab 0 has a selection other than "none" and the preview name matches
     * an item. In that case the preview is stored, applied with the current edge and photo items,
     * and shown as selected. A "none" selection only copies itself into the preview name and
     * returns false.
     */
    public final boolean resetPreviewItem() {
        int tab = this.mTab;
        if (tab == 0) {
            LiveEffectItem item = null;
            int index = 0;
            if (TextUtils.equals(this.mSelectItemName, "none")) {
                this.mPreviewSelectItemName = this.mSelectItemName;
                return false;
            }
            // Linear search by name; if names repeat, the first match wins.
            while (index < this.mItems.size()) {
                if (TextUtils.equals(this.mItems.get(index).getName(), this.mPreviewSelectItemName)) {
                    item = this.mItems.get(index);
                    break;
                }
                index++;
            }
            if (item == null) {
                return false;
            }
            String previewName = this.mPreviewSelectItemName;
            Context context = this.mContext;
            PreferenceStore.getInstance(context).putString(PreferenceStore.getPrefName(context), "pref_live_effect_name", previewName);
            ArrayList effects = new ArrayList();
            effects.add(item);
            Launcher launcher = this.mLauncher;
            effects.add(launcher.getEdgeItem());
            effects.add(launcher.getPhotoItem());
            // List order here is live, edge, photo, matching setLiveEffectItem for tab 0.
            launcher.changeLiveEffectItem(effects);
            updateSelected(this.mPreviewSelectItemName);
            return true;
        }
        return false;
    }

    /**
     * The chosen item always goes first in the list. It is followed by the current effects of the
     * other two kinds, read from the Launcher or resolved from the stored live-effect name.
     */
    public final void setLiveEffectItem(LiveEffectItem item) {
        this.mSelectItemName = item.getName();
        ArrayList effects = new ArrayList();
        Context context = this.mContext;
        Launcher launcher = this.mLauncher;
        int tab = this.mTab;
        if (tab == 0) {
            effects.add(item);
            effects.add(launcher.getEdgeItem());
            effects.add(launcher.getPhotoItem());
            String selectedName = this.mSelectItemName;
            PreferenceStore.getInstance(context).putString(PreferenceStore.getPrefName(context), "pref_live_effect_name", selectedName);
            // Only a tab-0 change raises this global flag; edge and photo changes leave it alone.
            LauncherFlags.sLiveEffectChanged = true;
        } else if (tab == 1) {
            effects.add(item);
            ArrayList<LiveEffectItem> effectItems = LiveEffectItemHelper.getLiveItems();
            // Resolves the current live effect from its stored name; an unknown name gives "none".
            LiveEffectItem liveEffect = LiveEffectItemHelper.getItemByName(effectItems, PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_live_effect_name", "none"));
            liveEffect.getClass();
            effects.add(liveEffect);
            effects.add(launcher.getPhotoItem());
            String selectedName = this.mSelectItemName;
            PreferenceStore.getInstance(context).putString(PreferenceStore.getPrefName(context), "pref_edge_effect_name", selectedName);
        } else if (tab == 2) {
            effects.add(item);
            effects.add(launcher.getEdgeItem());
            ArrayList<LiveEffectItem> effectItems = LiveEffectItemHelper.getLiveItems();
            // Same lookup as in tab 1: the stored live-effect name is resolved against the full
            // list of live items.
            LiveEffectItem liveEffect = LiveEffectItemHelper.getItemByName(effectItems, PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_live_effect_name", "none"));
            liveEffect.getClass();
            effects.add(liveEffect);
            String selectedName = this.mSelectItemName;
            // Each tab writes only its own key, leaving the other two preferences untouched.
            PreferenceStore.getInstance(context).putString(PreferenceStore.getPrefName(context), "pref_photo_effect_name", selectedName);
        }
        launcher.changeLiveEffectItem(effects);
        // A full rebind, so the old check mark clears and the new one appears.
        notifyDataSetChanged();
        int initialValue = LiveEffectContainerView.INITIAL_VALUE;
        this.container.getClass();
    }

    /**
     * Static so the container can set the private field; nothing is applied until resetPreviewItem
     * runs.
     */
    public static void setPreviewSelectItemName(LiveEffectContainerView$Adapter adapter, String name) {
        adapter.mPreviewSelectItemName = name;
    }

    /**
     * Skips the rebind when the name is unchanged; unlike setLiveEffectItem, it stores and applies
     * nothing.
     */
    public final void updateSelected(String name) {
        if (!TextUtils.equals(this.mSelectItemName, name)) {
            this.mSelectItemName = name;
            notifyDataSetChanged();
        }
    }
}
