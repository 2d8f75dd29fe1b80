/*
 * Feeds a RecyclerView with one of several list kinds chosen by viewType: drawable tabs that pick
 * an editor sticker category, a user's own wallpaper section, picture-effect choices, two lists of
 * RGB light presets, and a sectioned wallpaper feed. The untyped fields selected, payload and
 * items change meaning with the mode, so each method casts them through the same switch, and they
 * must hold the expected types before the adapter is attached. onCreateViewHolder inflates a
 * layout per mode and row type, onBindViewHolder fills it and stores the position as a view tag,
 * and onClick reads that tag back to act on the tapped row.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.renmeria.RenmeRiaEdit;
import com.tortadex.edit.EditActivity;
import com.tortadex.picmotion.PicMotionActivity;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.rgbLight.GL.RGBLightGLItem;
import com.tortadex.rgbLight.GL.RGBLightGLSettingActivity;
import com.tortadex.rgbLight.RGBLightItem;
import com.tortadex.rgbLight.RGBLightSettingActivity;
import com.tortadex.video.CustomVideoSelectorActivity;
import com.tortadex.views.LiveEffectGLSurfaceView;
import com.tortadex.wallpaper.TopLikeRecyclerView;
import com.tortadex.wallpaper.WallpaperItem;

import java.io.File;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    // Selects which kind of list this adapter serves (0 to 5).
    public final int viewType;
    /**
     * Per mode: the LayoutInflater in mode 0, the Activity in mode 1, the selected key string in
     * modes 2 to 4 and the SectionData in any other mode; in modes 2 to 4 onClick replaces it with
     * the tapped row's key.
     */
    public Object selected;
    /**
     * Per mode: a DiyEditCallback in mode 0, Glide RequestOptions in mode 1 and the default mode,
     * an ItemSelector in mode 2, an RGBLightSettingCallback in mode 3 and an AdSuccessHolder in
     * mode 4. A null payload makes mode 0 ignore taps and mode 2 keep its selection, and in modes
     * 3 and 4 it skips only the settings-screen update.
     */
    public Object payload;
    /**
     * Per mode: an int[] of drawable ids in mode 0, a WallpaperSection in mode 1, an ArrayList of
     * PictureEffectItem, RGBLightItem or RGBLightGLItem in modes 2, 3 and 4, and the Activity in
     * any other mode, where the rows live in selected instead.
     */
    public Object items;

    /**
     * Leaves selected, payload and items null; the caller must assign them to match the mode
     * before the list is shown, since getItemCount dereferences them directly.
     */
    public WallpaperAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Builds the picture-effect list (mode 2): items are the PictureEffectItem rows and selected
     * is the key whose row shows the check mark; payload stays null until an ItemSelector is
     * assigned, and taps change nothing until then.
     */
    public WallpaperAdapter(String selected, ArrayList items) {
        this.viewType = 2;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public final int getItemCount() {
        // Counts rows from whichever object holds the list in the current mode; any mode outside 0
        // to 4 reads the cells of the SectionData kept in selected rather than items.
        switch (this.viewType) {
            case 0:
                return ((int[])this.items).length;
            case 1:
                return ((WallpaperSection) WallpaperAdapter.this.items).entries.size();
            case 2:
                return ((ArrayList)WallpaperAdapter.this.items).size();
            case 3:
                return ((ArrayList)WallpaperAdapter.this.items).size();
            case 4:
                return ((ArrayList)WallpaperAdapter.this.items).size();
            default:
                return ((ArrayList)((SectionData)this.selected).cells).size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Only modes 1 and 5 mix row layouts: the row's own type field becomes the view type that
        // onCreateViewHolder switches on (1, 2, 4 or 8 in mode 1; 1 up to 128 in mode 5). Every
        // other mode gets the superclass's default type.
        switch (this.viewType) {
            case 1:
                return ((WallpaperTypeItem) ((WallpaperSection) WallpaperAdapter.this.items).entries.get(i)).type;
            case 5:
                return ((WallpaperCell) ((ArrayList)((SectionData)this.selected).cells).get(i)).type;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int viewType = this.viewType;
        switch (viewType) {
            case 0: {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                // The tag is the position that onClick reads back to pick the sticker category;
                // the click listener was set on this same itemView in onCreateViewHolder.
                imageHolder.tabImage.setImageResource(((int[]) WallpaperAdapter.this.items)[pos]);
                imageHolder.itemView.setTag(pos);
                return;
            }
            case 1: {
                RequestOptions options = (RequestOptions) WallpaperAdapter.this.payload;
                Activity context = (Activity) WallpaperAdapter.this.selected;
                View itemView = holder.itemView;
                // The tag and click listener are set on the whole row whatever its type, so a tap
                // on any mode-1 row reaches onClick.
                itemView.setTag(pos);
                itemView.setOnClickListener(this);
                // Only the mine-wallpaper row (type 2) has an image to fill; the diy, video and
                // pic-motion rows are fixed layouts with nothing to bind.
                if (holder instanceof MineWallpaperHolder) {
                    MineWallpaperHolder mineHolder = (MineWallpaperHolder) holder;
                    ImageView preview = mineHolder.preview;
                    ImageView mask = mineHolder.mask;
                    WallpaperItem item = ((WallpaperTypeItem) ((WallpaperSection) WallpaperAdapter.this.items).entries.get(pos)).wallpaper;
                    File file = new File(item.localPath);
                    // A local file that exists wins over the remote preview; it is loaded with
                    // Glide's memory and disk caches off, so each bind decodes the file as it is
                    // now rather than a cached bitmap.
                    if (file.exists()) {
                        Glide
                            .with(context)
                            .asBitmap()
                            .centerCrop()
                            .load(file)
                            .transition(BitmapTransitionOptions.withCrossFade())
                            .placeholder(PlaceholderUtil.getPlaceholder(context, item.name))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(options)
                            .into(preview);
                    } else if (!TextUtils.isEmpty(item.previewUrl)) {
                        Glide
                            .with(context)
                            .asBitmap()
                            .centerCrop()
                            .load(item.previewUrl)
                            .transition(BitmapTransitionOptions.withCrossFade())
                            .placeholder(PlaceholderUtil.getPlaceholder(context, item.name))
                            .apply(options)
                            .into(preview);
                    } else {
                        // With neither source, clearing the view cancels any pending load into it
                        // and removes the image a recycled holder may still show.
                        Glide.with(context).clear(preview);
                    }

                    View primeIcon = mineHolder.primeIcon;
                    if (primeIcon != null) {
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so rows that are not prime
                        // keep the icon's space empty; rows whose layout has no prime icon skip
                        // this step.
                        int visibility = item.isPrime ? 0 : 4;
                        primeIcon.setVisibility(visibility);
                    }

                    // When both flags are set, the diy badge takes precedence over 4k; 8 is
                    // View.GONE, which hides the mask for plain wallpapers.
                    if (item.isDiy) {
                        mask.setVisibility(0);
                        mask.setImageResource(R.drawable.ic_diy);
                    } else if (item.is4k) {
                        mask.setVisibility(0);
                        mask.setImageResource(R.drawable.ic_4k);
                    } else {
                        mask.setVisibility(8);
                    }
                }

                return;
            }
            case 2: {
                PictureEffectHolder effectHolder = (PictureEffectHolder) holder;
                PictureEffectItem effect = (PictureEffectItem) ((ArrayList) WallpaperAdapter.this.items).get(pos);
                ImageView icon = effectHolder.icon;
                TextView customText = effectHolder.customText;
                icon.setImageResource(effect.iconRes);
                effectHolder.title.setText(effect.title);
                // TextUtils.equals treats two nulls as equal, so with no selection the mark shows
                // only on a row whose key is also null.
                boolean isSelected = TextUtils.equals((String) WallpaperAdapter.this.selected, effect.key);
                ImageView selectMark = effectHolder.selectMark;
                if (isSelected) {
                    selectMark.setVisibility(0);
                } else {
                    selectMark.setVisibility(8);
                }
                // The caption is set back to GONE on non-custom rows, since a recycled holder may
                // still show an earlier row's caption.
                if (effect.isCustom) {
                    customText.setVisibility(0);
                    customText.setText(effect.customText);
                } else {
                    customText.setVisibility(8);
                }
                // The tag goes on the container, which is the view that onCreateViewHolder gave
                // the click listener, not on itemView.
                effectHolder.container.setTag(pos);
                return;
            }
            case 3: {
                RGBLightHolder lightHolder = (RGBLightHolder) holder;
                lightHolder.container.setTag(pos);
                ImageView icon = lightHolder.icon;
                ArrayList lightItems = (ArrayList) WallpaperAdapter.this.items;
                icon.setImageResource(((RGBLightItem) lightItems.get(pos)).iconRes);
                lightHolder.title.setText(((RGBLightItem) lightItems.get(pos)).title);
                // The check mark follows the key in selected, which onClick replaces before
                // calling notifyDataSetChanged, so only the tapped preset is marked as long as
                // keys are unique.
                boolean isSelected = TextUtils.equals((String) WallpaperAdapter.this.selected, ((RGBLightItem) lightItems.get(pos)).key);
                ImageView selectMark = lightHolder.selectMark;
                if (isSelected) {
                    selectMark.setVisibility(0);
                } else {
                    selectMark.setVisibility(8);
                }
                return;
            }
            case 4: {
                // Mode 4 binds exactly like mode 3, but over RGBLightGLItem rows and
                // RGBLightGLHolder views.
                RGBLightGLHolder lightHolder = (RGBLightGLHolder) holder;
                lightHolder.container.setTag(pos);
                ImageView icon = lightHolder.icon;
                ArrayList lightItems = (ArrayList) WallpaperAdapter.this.items;
                icon.setImageResource(((RGBLightGLItem) lightItems.get(pos)).iconRes);
                lightHolder.title.setText(((RGBLightGLItem) lightItems.get(pos)).title);
                boolean isSelected = TextUtils.equals((String) WallpaperAdapter.this.selected, ((RGBLightGLItem) lightItems.get(pos)).key);
                ImageView selectMark = lightHolder.selectMark;
                if (isSelected) {
                    selectMark.setVisibility(0);
                } else {
                    selectMark.setVisibility(8);
                }
                return;
            }
            default: {
                // In the default mode, selected holds the SectionData and items holds the
                // Activity, the opposite of how mode 1 uses these two fields.
                RequestOptions wall_paper_normal_options = (RequestOptions) WallpaperAdapter.this.payload;
                SectionData data = (SectionData) WallpaperAdapter.this.selected;
                Activity context = (Activity) WallpaperAdapter.this.items;
                View itemView = holder.itemView;
                itemView.setTag(pos);
                itemView.setOnClickListener(this);
                if (holder instanceof WallpaperViewHolder) {
                    // Row types 64 and 128 share WallpaperViewHolder with type 2, so the view type
                    // decides whether a bundled drawable or the cell's wallpaper is drawn.
                    int itemViewType = getItemViewType(pos);
                    if (itemViewType == 128) {
                        WallpaperViewHolder randomHolder = (WallpaperViewHolder) holder;
                        // The random tile loads a bundled drawable and takes no data from its
                        // cell; it hides the prime icon (INVISIBLE) and the like area (GONE).
                        Glide.with(context).asBitmap().centerCrop().load(Integer.valueOf(R.drawable.ic_random_geometric_pre)).transition(BitmapTransitionOptions.withCrossFade()).apply(wall_paper_normal_options).into(randomHolder.preview);
                        View visibility = randomHolder.primeIcon;
                        if (visibility != null) {
                            visibility.setVisibility(4);
                        }
                        randomHolder.likeContainer.setVisibility(8);
                    } else if (itemViewType == 64) {
                        WallpaperViewHolder recommendHolder = (WallpaperViewHolder) holder;
                        // The recommend tile is handled the same way as the random tile, with its
                        // own bundled drawable.
                        Glide.with(context).asBitmap().centerCrop().load(Integer.valueOf(R.drawable.ic_photo_live_recommend_pre)).transition(BitmapTransitionOptions.withCrossFade()).apply(wall_paper_normal_options).into(recommendHolder.preview);
                        View value = recommendHolder.primeIcon;
                        if (value != null) {
                            value.setVisibility(4);
                        }
                        recommendHolder.likeContainer.setVisibility(8);
                    } else {
                        WallpaperViewHolder normal_holder = (WallpaperViewHolder) holder;
                        View content_view = normal_holder.likeContainer;
                        WallpaperItem item = ((WallpaperCell) ((ArrayList)data.cells).get(pos)).wallpaper;
                        // Loads the remote preview URL, showing a placeholder from PlaceholderUtil
                        // keyed by the wallpaper name until the image arrives.
                        Glide.with(context).asBitmap().centerCrop().load(item.previewUrl).transition(BitmapTransitionOptions.withCrossFade()).placeholder(PlaceholderUtil.getPlaceholder(context, item.name)).apply(wall_paper_normal_options).into(normal_holder.preview);
                        boolean liked = WindowUtils.isLiked(context, item.name);
                        int likesNumber = item.likes;
                        // A like of this user is counted on top of the stored number
                        if (liked) {
                            ++likesNumber;
                        }
                        // Example: a stored count of 41 that this user has liked is shown as 42,
                        // and the like area below is drawn selected.
                        normal_holder.likesNumber.setText(String.valueOf(likesNumber));
                        View primeIcon = normal_holder.primeIcon;
                        if (primeIcon != null) {
                            int primeVisibility = item.isPrime ? 0 : 4;
                            primeIcon.setVisibility(primeVisibility);
                        }
                        View liveIcon = normal_holder.typeBadge;
                        if (liveIcon != null) {
                            // The type badge is hidden on every normal wallpaper row in this list.
                            liveIcon.setVisibility(8);
                        }

                        // The like area must be made visible again here, because the random and
                        // recommend branches set it to GONE and holders are recycled between row
                        // types that share WallpaperViewHolder.
                        content_view.setVisibility(0);
                        content_view.setSelected(liked);
                        // A new listener on each bind captures this row's holder, item and
                        // position, so a recycled view never acts on the wallpaper it showed
                        // before.
                        content_view.setOnClickListener(new LikeClickListener(this, normal_holder, item, pos));
                    }
                } else if (holder instanceof TitleHolder) {
                    TitleHolder title_holder = (TitleHolder) holder;
                    ArrayList name = (ArrayList) data.cells;
                    ArrayList value = (ArrayList) data.cells;
                    // A titleRes of 0 or less means there is no string resource; the text is then
                    // cleared so that a recycled title row does not keep an older heading.
                    if (((WallpaperCell) name.get(pos)).titleRes > 0) {
                        title_holder.title.setText(context.getResources().getString(((WallpaperCell) value.get(pos)).titleRes));
                    } else {
                        TextView titleView = title_holder.title;
                        titleView.setText(null);
                    }
                } else if (holder instanceof TopLikeHolder) {
                    TopLikeHolder topLikeHolder = (TopLikeHolder) holder;
                    // View-all gets a listener carrying this row's position and 1, and the inner
                    // TopLikeRecyclerView is handed this cell's own topLikeItems list.
                    topLikeHolder.viewAll.setOnClickListener(new PositionClickListener(this, pos, 1));
                    ArrayList topLikeItems = ((WallpaperCell) ((ArrayList)data.cells).get(pos)).topLikeItems;
                    topLikeHolder.recyclerView.setWallpaperItems(topLikeItems);
                }
                return;
            }
        }

    }

    /**
     * Dispatches a tap by mode, and each branch reads the position that the bind step stored as
     * the view's tag. Mode 1 and the default mode first check that the tag is an Integer; modes 2,
     * 3 and 4 check the view id and then cast; mode 0 casts the tag directly.
     */
    @Override
    public final void onClick(View view) {
        int viewType = this.viewType;
        int pos;
        switch (viewType) {
            case 0: {
                DiyEditCallback callback = (DiyEditCallback) WallpaperAdapter.this.payload;
                if (callback != null) {
                    // The tag indexes the editor's liveCategoryNames, so the drawable ids in items
                    // must be in the same order as that array.
                    pos = (Integer) view.getTag();
                    RenmeRiaEdit diy_edit = callback.editor;
                    ArrayList stickerFiles = FileListUtil.listFiles(diy_edit.liveStickerFolderPath);
                    diy_edit.imagePickList.setVisibility(View.VISIBLE);
                    RenmeRiaEdit.showStickerTab(diy_edit, diy_edit.liveCategoryNames[pos], stickerFiles, Boolean.TRUE);
                }

                return;
            }
            case 1: {
                WallpaperSection section = (WallpaperSection) WallpaperAdapter.this.items;
                Activity activity = (Activity) WallpaperAdapter.this.selected;
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    pos = (Integer) tag;
                    // Row type picks the screen: 1 opens EditActivity, 2 opens PreviewActivity for
                    // the row's wallpaper with true as the flag, 4 opens the video selector with
                    // max_select_count 1, 8 opens PicMotionActivity, and any other type does
                    // nothing.
                    int type = ((WallpaperTypeItem) section.entries.get(pos)).type;
                    Intent intent;
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 4) {
                                if (type == 8) {
                                    int requestCode = PicMotionActivity.REQUEST_CODE;
                                    activity.startActivity(new Intent(activity, PicMotionActivity.class));
                                }
                            } else {
                                int requestCode = CustomVideoSelectorActivity.REQUEST_CODE;
                                intent = new Intent(activity, CustomVideoSelectorActivity.class);
                                intent.putExtra("max_select_count", (int) 1);
                                activity.startActivity(intent);
                            }
                        } else {
                            PreviewActivity.start(activity, ((WallpaperTypeItem) section.entries.get(pos)).wallpaper, true);
                        }
                    } else {
                        int requestCode = EditActivity.REQUEST_CODE;
                        activity.startActivity(new Intent(activity, EditActivity.class));
                    }
                }

                return;
            }
            case 2: {
                // Only taps on the fl_item container count; this is the view onCreateViewHolder
                // gave the listener in this mode.
                if (view.getId() == R.id.fl_item) {
                    pos = (Integer) view.getTag();
                    String key = ((PictureEffectItem) ((ArrayList)WallpaperAdapter.this.items).get(pos)).key;
                    ItemSelector selector = (ItemSelector) WallpaperAdapter.this.payload;
                    // The selector can refuse the choice: the key becomes the selection and every
                    // row is redrawn only when onSelect returns true, so a false result leaves the
                    // old check mark in place.
                    if (selector != null && selector.onSelect(key)) {
                        WallpaperAdapter.this.selected = key;
                        notifyDataSetChanged();
                    }
                }
                return;
            }
            case 3: {
                if (view.getId() == R.id.item) {
                    pos = (Integer) view.getTag();
                    WallpaperAdapter adapter = WallpaperAdapter.this;
                    // The adapter's own selection changes first and regardless of the callback, so
                    // the check mark moves even when payload is null.
                    this.selected = ((RGBLightItem) ((ArrayList)this.items).get(pos)).key;
                    WallpaperAdapter.this.notifyDataSetChanged();
                    RGBLightSettingCallback callback = (RGBLightSettingCallback) adapter.payload;
                    if (callback != null) {
                        RGBLightSettingActivity settingActivity = callback.activity;
                        // The preset is read again from the activity's presetItems at the same
                        // position, which requires that list to be in the same order as the one in
                        // items.
                        RGBLightItem item = (RGBLightItem) settingActivity.presetItems.get(pos);
                        settingActivity.selectedPresetKey = item.key;
                        settingActivity.lightStyle = item.style;
                        settingActivity.lightColors = item.colors;
                        settingActivity.lightSize = item.size;
                        settingActivity.lightDuration = item.duration;
                        settingActivity.refreshViews();
                        settingActivity.previewView.getRGBLight().setStyle(settingActivity.lightStyle);
                        ProgressBar progressBar = settingActivity.durationBar;
                        int duration = settingActivity.lightDuration;
                        // Durations above 9000 fall back to the middle of the bar
                        if (duration == 0) {
                            // A duration of zero maps to an empty bar; from here on, pos is reused
                            // to hold the progress value.
                            pos = 0;
                        } else if (duration > 9000) {
                            pos = 50;
                        } else {
                            // Otherwise the bar counts down in steps of 100: a duration of 2500
                            // gives 100 - 25 = 75, and 9000 gives 10; integer division drops the
                            // remainder, so 2550 also gives 75.
                            pos = 100 - duration / 100;
                        }

                        progressBar.setProgress(pos);
                        settingActivity.sizeBar.setProgress(settingActivity.lightSize);
                        settingActivity.previewView.getRGBLight().setSizeAndColors(item.size, settingActivity.lightColors);

                        ColorAdapter colorAdapter = settingActivity.colorAdapter;
                        // The color adapter receives the preset's colors array itself and then
                        // redraws every swatch.
                        colorAdapter.colors = settingActivity.lightColors;
                        colorAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 4: {
                if (view.getId() == R.id.item) {
                    pos = (Integer) view.getTag();
                    WallpaperAdapter adapter = WallpaperAdapter.this;
                    // Same flow as mode 3 for the GL preview: the selection changes first, then,
                    // when an AdSuccessHolder is present, its target is cast to
                    // RGBLightGLSettingActivity and updated from that activity's presetItems at
                    // the same position.
                    this.selected = ((RGBLightGLItem) ((ArrayList)this.items).get(pos)).key;
                    WallpaperAdapter.this.notifyDataSetChanged();
                    AdSuccessHolder callback = (AdSuccessHolder) adapter.payload;
                    if (callback != null) {
                        RGBLightGLSettingActivity setting_activity = (RGBLightGLSettingActivity) callback.target;
                        RGBLightGLItem item = (RGBLightGLItem) setting_activity.presetItems.get(pos);
                        setting_activity.selectedPresetKey = item.key;
                        setting_activity.lightStyle = item.style;
                        setting_activity.lightColors = item.colors;
                        setting_activity.lightSize = item.size;
                        setting_activity.lightDuration = item.duration;
                        setting_activity.refreshViews();
                        setting_activity.previewView.getRGBLightGL().setStyle(setting_activity.lightStyle);
                        ProgressBar progressBar = setting_activity.durationBar;
                        int duration = setting_activity.lightDuration;
                        // Durations above 9000 fall back to the middle of the bar
                        if (duration == 0) {
                            pos = 0;
                        } else if (duration > 9000) {
                            pos = 50;
                        } else {
                            // The bar uses the same mapping as in mode 3: a duration of 4000 gives
                            // 100 - 40 = 60.
                            pos = 100 - duration / 100;
                        }

                        progressBar.setProgress(pos);
                        setting_activity.sizeBar.setProgress(setting_activity.lightSize);
                        setting_activity.previewView.getRGBLightGL().setSizeAndColors(item.size, setting_activity.lightColors);
                        ColorAdapter colorAdapter = setting_activity.colorAdapter;
                        colorAdapter.colors = setting_activity.lightColors;
                        colorAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                // The default mode reads cells from the SectionData in selected and starts screens
                // from the Activity in items.
                SectionData tag = (SectionData) WallpaperAdapter.this.selected;
                Activity wall_paper_report = (Activity) WallpaperAdapter.this.items;
                Object viewTag = view.getTag();
                if (viewTag instanceof Integer) {
                    pos = (Integer) viewTag;
                    // Type 1 opens EditActivity, 2 previews the cell's wallpaper, 16 opens the
                    // video selector with max_select_count 1, 32 opens PicMotionActivity and 64
                    // opens another app; rows of type 4, 8 and 128 do nothing on tap here.
                    int type = ((WallpaperCell) ((ArrayList)tag.cells).get(pos)).type;
                    Intent intent;
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 16) {
                                if (type != 32) {
                                    if (type == 64) {
                                        // Type 64 starts the target package's launch activity when
                                        // the package manager returns one; both a null intent and
                                        // an exception from startActivity end at the store page
                                        // for that package.
                                        intent = wall_paper_report.getPackageManager().getLaunchIntentForPackage("photowall.live.wallpaper");
                                        if (intent != null) {
                                            try {
                                                wall_paper_report.startActivity(intent);
                                                return;
                                            } catch (Exception e) {
                                                // fall through to the store page
                                            }
                                        }
                                        AppStoreUtil.openAppPage(wall_paper_report, "photowall.live.wallpaper");
                                    }
                                } else {
                                    int requestCode = PicMotionActivity.REQUEST_CODE;
                                    wall_paper_report.startActivity(new Intent(wall_paper_report, PicMotionActivity.class));
                                }
                            } else {
                                int requestCode = CustomVideoSelectorActivity.REQUEST_CODE;
                                intent = new Intent(wall_paper_report, CustomVideoSelectorActivity.class);
                                intent.putExtra("max_select_count", (int) 1);
                                wall_paper_report.startActivity(intent);
                            }
                        } else {
                            WallpaperItem item = ((WallpaperCell) ((ArrayList)tag.cells).get(pos)).wallpaper;
                            int wallpaperType = item.type;
                            // Only these wallpaper types can be previewed by this version
                            switch (wallpaperType) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                    // Unlike mode 1, the preview here is started with false as its
                                    // flag.
                                    PreviewActivity.start(wall_paper_report, item, false);
                                    break;
                                default:
                                    Toast.makeText(wall_paper_report, "Please download the latest version", Toast.LENGTH_LONG).show();
                            }

                        }
                    } else {
                        int requestCode = EditActivity.REQUEST_CODE;
                        intent = new Intent(wall_paper_report, EditActivity.class);
                        wall_paper_report.startActivity(intent);
                    }
                }
                return;
            }
        }

    }

    /**
     * Inflates a row layout chosen by the mode and, in modes 1 and 5, by the row type from
     * getItemViewType. Holders that bind data get their child views looked up once here;
     * GenericViewHolder rows are fixed layouts with nothing to fill.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int type = this.viewType;
        RecyclerView.ViewHolder view = null;
        LayoutInflater layout_inflater;
        int layout_id;
        MineWallpaperHolder holder2;
        ImageViewHolder holder1;
        View itemView;
        switch (type) {
            case 0:
                // Mode 0 inflates with the LayoutInflater kept in selected and attaches the click
                // listener to the whole row, where onBindViewHolder stores the position tag.
                layout_inflater = (LayoutInflater) this.selected;
                layout_id = R.layout.image_pick_bottom_tab_item;
                itemView = layout_inflater.inflate(layout_id, viewGroup, false);
                itemView.setOnClickListener(this);
                holder1 = new ImageViewHolder(itemView);
                holder1.tabImage = (ImageView) itemView.findViewById(R.id.tab_image);
                return holder1;
            case 1:
                // Mode 1 row types: 1 inflates wallpaper_diy_item, 2 inflates mine_wallpaper_item
                // with preview, mask and prime icon, 4 inflates wallpaper_video_item, and 8
                // inflates wallpaper_pic_motion_item.
                if (viewType != 1) {
                    if (viewType != 2) {
                        if (viewType == 4) {
                            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_video_item, null);
                            view = new GenericViewHolder(itemView, 0);
                        } else if (viewType == 8) {
                            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_pic_motion_item, null);
                            view = new GenericViewHolder(itemView, 0);
                        }
                    } else {
                        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_wallpaper_item, null);
                        holder2 = new MineWallpaperHolder(itemView);
                        holder2.preview = (ImageView) itemView.findViewById(R.id.image_preview);
                        holder2.mask = (ImageView) itemView.findViewById(R.id.mask);
                        holder2.primeIcon = itemView.findViewById(R.id.prime_icon);
                        view = holder2;
                    }
                } else {
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_diy_item, null);
                    view = new GenericViewHolder(itemView, 0);
                }

                return view;
            case 2:
                // Mode 2 inflates through LayoutInflateHelper and puts the click listener on the
                // fl_item container, which the bind step tags and onClick filters by id.
                itemView = LayoutInflateHelper.inflate(viewGroup, R.layout.picture_effect_adapter_item, viewGroup, false);
                PictureEffectHolder holder3 = new PictureEffectHolder(itemView);
                holder3.icon = (ImageView) itemView.findViewById(R.id.iv_item);
                holder3.selectMark = (ImageView) itemView.findViewById(R.id.iv_select);
                holder3.title = (TextView) itemView.findViewById(R.id.tv_item);
                holder3.container = itemView.findViewById(R.id.fl_item);
                holder3.customText = (TextView) itemView.findViewById(R.id.text_custom);
                holder3.container.setOnClickListener(this);
                return holder3;
            case 3:
                // Modes 3 and 4 share the marquee_prest_item layout and differ only in holder
                // class; the listener goes on the item container, which matches the id check in
                // onClick.
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.marquee_prest_item, null);
                RGBLightHolder holder4 = new RGBLightHolder(itemView);
                holder4.selectMark = (ImageView) itemView.findViewById(R.id.iv_select);
                holder4.icon = (ImageView) itemView.findViewById(R.id.iv_item);
                holder4.container = itemView.findViewById(R.id.item);
                holder4.title = (TextView) itemView.findViewById(R.id.tv_item);
                holder4.container.setOnClickListener(this);
                return holder4;
            case 4:
                itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.marquee_prest_item, null);
                RGBLightGLHolder holder5 = new RGBLightGLHolder(itemView);
                holder5.selectMark = (ImageView) itemView.findViewById(R.id.iv_select);
                holder5.icon = (ImageView) itemView.findViewById(R.id.iv_item);
                holder5.container = itemView.findViewById(R.id.item);
                holder5.title = (TextView) itemView.findViewById(R.id.tv_item);
                holder5.container.setOnClickListener(this);
                return holder5;
            default:
                // Default-mode row types: 1 diy, 4 the top-like strip, 8 a title, 16 video and 32
                // pic motion, while 2, 64 and 128 all use wallpaper_item.
                if (viewType != 1) {
                    if (viewType != 2) {
                        if (viewType == 4) {
                            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_like_view, null);
                            TopLikeHolder holder6 = new TopLikeHolder(itemView);
                            holder6.recyclerView = (TopLikeRecyclerView) itemView.findViewById(R.id.recyclerview);
                            holder6.viewAll = itemView.findViewById(R.id.view_all);
                            view = holder6;
                        } else if (viewType == 8) {
                            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_title_item, null);
                            TitleHolder holder7 = new TitleHolder(itemView);
                            holder7.title = (TextView) itemView.findViewById(R.id.title);
                            view = holder7;
                        } else if (viewType == 16) {
                            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_video_item, null);
                            view = new GenericViewHolder(itemView, 0);
                        } else if (viewType == 32) {
                            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_pic_motion_item, null);
                            view = new GenericViewHolder(itemView, 0);
                        } else {
                            // Types 64 and 128 pass this check into the same wallpaper_item setup
                            // that type 2 gets below, so random and recommend tiles have every
                            // WallpaperViewHolder field that onBindViewHolder touches.
                            if (viewType != 64) {
                                if (viewType != 128) {
                                    view = null;
                                    return view;
                                }
                            }

                            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_item, null);
                            WallpaperViewHolder holder8 = new WallpaperViewHolder(itemView);
                            holder8.preview = (ImageView) itemView.findViewById(R.id.image_preview);
                            holder8.parallaxPreview = (LiveEffectGLSurfaceView) itemView.findViewById(R.id.image_preview_paralax);
                            holder8.likesNumber = (TextView) itemView.findViewById(R.id.likes_number);
                            holder8.likeContainer = itemView.findViewById(R.id.like_container);
                            holder8.primeIcon = itemView.findViewById(R.id.prime_icon);
                            holder8.typeBadge = (TextView) itemView.findViewById(R.id.type_badge);
                            view = holder8;
                        }
                    } else {
                        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_item, null);
                        WallpaperViewHolder holder9 = new WallpaperViewHolder(itemView);
                        holder9.preview = (ImageView) itemView.findViewById(R.id.image_preview);
                        holder9.parallaxPreview = (LiveEffectGLSurfaceView) itemView.findViewById(R.id.image_preview_paralax);
                        holder9.likesNumber = (TextView) itemView.findViewById(R.id.likes_number);
                        holder9.likeContainer = itemView.findViewById(R.id.like_container);
                        holder9.primeIcon = itemView.findViewById(R.id.prime_icon);
                        holder9.typeBadge = (TextView) itemView.findViewById(R.id.type_badge);
                        view = holder9;
                    }
                } else {
                    itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_diy_item, null);
                    view = new GenericViewHolder(itemView, 0);
                }

                return view;
        }

    }

}
