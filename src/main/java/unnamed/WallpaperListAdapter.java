/*
 * Serves three different lists from one RecyclerView adapter, with the mode fixed by the
 * constructor's viewType: local wallpaper tiles, selectable live effects, and picked images. Each
 * mode casts the untyped fields to its own types, so the caller must fill the fields a mode reads
 * with the objects it expects. onCreateViewHolder registers this adapter as the click listener.
 * onBindViewHolder stores each row's position in a view tag, which onClick reads back to find the
 * tapped item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeria.RenmeRiaActivity;
import com.renmeria.RenmeRiaEdit;
import com.renmeria.RenmeRiaSaveActivity;
import com.renmeria.ui.RoundRectImageView;
import com.lib.liveeffect.LiveEffectSettingActivity;

import java.io.File;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final int viewType; // 0 = local wallpapers, 1 = live effects, 2 = image picker
    /**
     * Paths in mode 0, LiveEffect entries in mode 1, ImageEntry entries in mode 2; its size is the
     * item count in every mode.
     */
    public ArrayList items;
    /**
     * A LayoutInflater in modes 0 and 2; mode 1 keeps the settings activity here and inflates
     * through InflateUtils.
     */
    public Object inflater;
    /**
     * The hosting RenmeRiaActivity in mode 0, a TypedHolder in mode 1, an ItemClickListener in
     * mode 2; in modes 1 and 2, null means no callback.
     */
    public Object holderListener;
    /**
     * A WrapperHolder in mode 0, the selected effect key in mode 1, the RenmeRiaEdit context in
     * mode 2.
     */
    public Object selectedValue;

    /**
     * Only the mode is set, so items and the Object fields must be assigned before the adapter is
     * used.
     */
    public WallpaperListAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Builds the image-picker mode with no click listener yet.
     */
    public WallpaperListAdapter(RenmeRiaEdit context, ArrayList list) {
        viewType = 2;
        holderListener = null;
        selectedValue = context;
        items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0: return items.size();
            case 1: return items.size();
            default: return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: { // live_wallpaper_local_item_view
                LocalWallpaperHolder vh = (LocalWallpaperHolder) holder;
                var ctx = (RenmeRiaActivity) holderListener;
                String path = (String) items.get(position);
                Glide.with((Context) ctx)
                        .load(Uri.fromFile(new File(path)))
                        .placeholder(R.drawable.edit_page_wallpaper_choosing_stay_tuned)
                        .into(vh.banner);
                // onClick reads this position tag back; it is set on every bind because views are
                // reused.
                vh.itemView.setTag(Integer.valueOf(position));
                break;
            }
            case 1: { // live_particle_item_vertical
                IconItemViewHolder viewHolder = (IconItemViewHolder) holder;
                viewHolder.icon.setImageResource(((LiveEffect) items.get(position)).iconRes);
                viewHolder.label.setText(((LiveEffect) items.get(position)).title);
                // Only the row whose key matches the selected key shows its check mark, and
                // visibility is set both ways because holders are reused.
                if (TextUtils.equals((String) selectedValue, ((LiveEffect) items.get(position)).key)) {
                    viewHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectIcon.setVisibility(View.GONE);
                }
                // The tag goes on the click area because that view, not itemView, has the
                // listener.
                viewHolder.clickArea.setTag(Integer.valueOf(position));
                break;
            }
            default: { // image_pick_item
                ImagePickHolder imageHolder = (ImagePickHolder) holder;
                ImageEntry entry = (ImageEntry) items.get(position);
                Glide.with((Context) (RenmeRiaEdit) selectedValue)
                        .load(entry.source)
                        .placeholder(R.drawable.edit_page_wallpaper_choosing_stay_tuned)
                        .listener(new ImageLoadListener(0, entry))
                        .into(imageHolder.image);
                imageHolder.itemView.setTag(Integer.valueOf(position));
                break;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (viewType) {
            case 0: {
                // Opens the save screen for the tapped position, using the activity held in the
                // WrapperHolder.
                WrapperHolder holder = (WrapperHolder) selectedValue;
                if (holder != null) {
                    int position = ((Integer) v.getTag()).intValue();
                    RenmeRiaActivity ctx = (RenmeRiaActivity) holder.target;
                    Intent intent = new Intent(ctx, RenmeRiaSaveActivity.class);
                    intent.putExtra("position", position);
                    ctx.startActivity(intent);
                }
                break;
            }
            case 1: {
                Activity activity = (LiveEffectSettingActivity) inflater;
                if (v.getId() == R.id.fl_item) {
                    int position = ((Integer) v.getTag()).intValue();
                    LiveEffect model = (LiveEffect) items.get(position);
                    // A local-image effect without storage access requests permission with code
                    // 111 and is not selected.
                    if (model instanceof LocalImageEffect && !PermissionUtils.hasStoragePermission(activity)) {
                        // Check storage permission for local gallery item
                        if (!PermissionUtils.hasStoragePermission(activity)) {
                            String[] perms;
                            // Uses the media-images permission when PermissionUtils says it is
                            // needed, otherwise the older external-storage read permission.
                            if (PermissionUtils.needsMediaPermission(activity)) {
                                perms = new String[] { "android.permission.READ_MEDIA_IMAGES" };
                            } else {
                                perms = new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
                            }
                            activity.requestPermissions(perms, 111);
                        }
                    } else {
                        String value = model.key;
                        String currentValue = (String) selectedValue;
                        // Tapping the current effect again does nothing. A new one stores the key,
                        // redraws every row so the old check mark clears, and updates the
                        // activity's selection and preview.
                        if (!TextUtils.equals(value, currentValue)) {
                            selectedValue = value;
                            notifyDataSetChanged();
                            TypedHolder typedHolder = (TypedHolder) holderListener;
                            if (typedHolder != null) {
                                LiveEffectSettingActivity activityCast = (LiveEffectSettingActivity) typedHolder.target;
                                activityCast.selectedEffect = model;
                                activityCast.selectedKey = value;
                                activityCast.refreshPreview();
                                LiveEffect selectedModel = activityCast.selectedEffect;
                                // A breath-light effect also passes its light type to the
                                // activity, its preview and its settings.
                                if (selectedModel instanceof BreathLightEffect) {
                                    activityCast.lightType = ((BreathLightEffect) selectedModel).lightType;
                                    activityCast.previewView.getBreathLight().setLightType(activityCast.lightType);
                                    activityCast.applyLightType(activityCast.lightType);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                ItemClickListener listener = (ItemClickListener) holderListener;
                if (listener != null) {
                    // Image picks pass the view and its bound position to the listener.
                    listener.onItemClick(v, ((Integer) v.getTag()).intValue());
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View v = ((LayoutInflater) inflater).inflate(R.layout.live_wallpaper_local_item_view, parent, false);
                v.setOnClickListener(this);
                var context = (RenmeRiaActivity) holderListener;

                LocalWallpaperHolder vh = new LocalWallpaperHolder(v);
                View container = (FrameLayout) v.findViewById(R.id.fl_live_wallpaper_local_item);
                vh.banner = (RoundRectImageView) v.findViewById(R.id.img_banner);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int margin = ScreenUtils.dpToPx(context, 18.0f);

                // Set the height of the item regarding the screen size.
                int height = (int) ((displayMetrics.widthPixels / 2 - margin) * displayMetrics.heightPixels
                        * 1.0f / displayMetrics.widthPixels);
                // The height gives a half-width tile the screen's aspect ratio. For example,
                // 1080x2340 with a 54 px margin gives (540-54)*2340/1080 = 1053 px.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
                layoutParams.height = height;
                container.setLayoutParams(layoutParams);
                return vh;
            }
            case 1: {
                // This mode does not use the inflater field.
                View v = InflateUtils.inflate(parent, R.layout.live_particle_item_vertical, parent, false);
                IconItemViewHolder vh = new IconItemViewHolder(v);
                vh.icon = (ImageView) v.findViewById(R.id.iv_item);
                vh.selectIcon = (ImageView) v.findViewById(R.id.iv_select);
                vh.label = (TextView) v.findViewById(R.id.tv_item);
                vh.clickArea = v.findViewById(R.id.fl_item);
                // Clicks land on the fl_item area, which onClick checks by id.
                vh.clickArea.setOnClickListener(this);
                return vh;
            }
            default: {
                View v = ((LayoutInflater) inflater).inflate(R.layout.image_pick_item, parent, false);
                v.setOnClickListener(this);
                ImagePickHolder vh = new ImagePickHolder(v);
                vh.image = (ImageView) v.findViewById(R.id.image_pick_item);
                return vh;
            }
        }
    }
}
