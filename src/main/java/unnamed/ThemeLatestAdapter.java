/*
 * Fills a RecyclerView grid with theme previews, followed by one trailing "more themes" cell. Cell
 * sizes come from the screen width, a column-count resource and an item spacing. Per-package
 * bitmaps pass through a ten-entry LRU cache of one-slot arrays, filled from a local file or a
 * bundled drawable. When a cell is bound, it first shows the cached bitmap or the placeholder. It
 * then tries a local preview file, then a remote URL through Glide, then a bundled drawable chosen
 * by package name. Like counts and liked state come from ThemeHelper and are wired to click
 * listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.fragment.ThemeTabFragment;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

public final class ThemeLatestAdapter extends RecyclerView.Adapter {
    public final PlaceholderDrawable placeholder;

    /**
     * Maps package names to Bitmap[1] holders. A holder goes into the cache before its slot is
     * filled, so a later call can fill that same slot. The capacity of 10 counts entries, because
     * LruCache's default sizeOf is 1.
     */
    public final LruCache<Object, Object> imageCache;
    public Activity activity;
    public final List<ThemeInfo> themes;
    public int itemHeight;
    public final int itemWidth;
    public final float itemSpace;
    /**
     * These hold the values of the item bound most recently, since onBindViewHolder overwrites
     * both for each cell.
     */
    public Boolean isLiked;
    public int likeNum;
    public final int columns;
    public LayoutInflater inflater;
    public final GridSpacingDecoration gridSpacing;
    /**
     * When true, remote preview loads ask Glide for LOW priority instead of HIGH.
     */
    public boolean lowPriority = false;

    public ThemeLatestAdapter(Context context, ArrayList<ThemeInfo> themeArray) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.placeholder = new PlaceholderDrawable(context);
        if (ThemeTabFragment.isSmallScreen) {
            activity.getResources();
        }
        this.imageCache = new LruCache<>(10);
        this.themes = themeArray;
        this.columns = activity.getResources().getInteger(R.integer.theme_grid_columns_online);
        this.itemSpace = context.getResources().getDimension(R.dimen.lib_theme_item_space_padding);
        // The spacing is subtracted once, not once per gap. Worked case: width 1080, space 24 and
        // 3 columns give (1080 - 24) / 3 = 352.
        this.itemWidth = (int) ((ScreenMetrics.screenWidth - this.itemSpace) / this.columns);
        // From the width of 352: 1.78 × 352 = 626.56, which truncates to 626. With the tall
        // preview, 2.1 × 352 = 739.2, which truncates to 739.
        this.itemHeight = (int) (1.78f * this.itemWidth);
        if (ThemeTabFragment.useTallPreview) {
            this.itemHeight = (int) (2.1f * this.itemWidth);
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gridSpacing = new GridSpacingDecoration(columns, (int) itemSpace, 1);
    }

    /**
     * Decodes the file into the cache slot for the theme's package, scaled to the item size. A
     * theme with no package name gets a new holder on every call, so nothing is cached for it. A
     * failed decode leaves the slot null, so it is tried again on the next call.
     */
    public final Bitmap loadThumbnail(int position, String filename) {
        String type = themes.get(position).packageName;
        Bitmap[] cachedImage = null;
        if (type != null) {
            cachedImage = (Bitmap[]) imageCache.get(type);
        }
        if (cachedImage == null) {
            cachedImage = new Bitmap[1];
            if (type != null) {
                imageCache.put(type, cachedImage);
            }
        }
        if (cachedImage[0] == null) {
            cachedImage[0] = HttpFetcher.decodeSampledFile(filename, itemWidth, itemHeight);
            if (cachedImage[0] == null) {
                try {
                    // A file that cannot be decoded is deleted, and any failure while deleting is
                    // ignored.
                    new File(filename).delete();
                } catch (Exception e) {
                }
            }
        }
        return cachedImage[0];
    }

    /**
     * A holder with an empty slot is replaced by a new one, so a failed lookup is retried. The
     * method returns null when themes or activity is null. Only the eight package names below map
     * to a bundled drawable, and any other name leaves the slot null.
     */
    public final Bitmap loadPackagePreview(String packageName) {
        Bitmap[] cachedImage = null;
        if (packageName != null) {
            cachedImage = (Bitmap[]) imageCache.get(packageName);
        }
        if (cachedImage == null || cachedImage[0] == null) {
            if (themes == null || activity == null) {
                return null;
            }
            cachedImage = new Bitmap[1];
            if (packageName != null) {
                imageCache.put(packageName, cachedImage);
            }
        }
        if (cachedImage[0] == null && packageName != null) {
            Resources res = activity.getResources();
            int defId = 0;
            if (packageName.equals("com.oro.launcher.Native")) {
                defId = res.getIdentifier("theme_preview_native", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o")) {
                defId = res.getIdentifier("theme_preview_android_o", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.round")) {
                defId = res.getIdentifier("theme_preview_android_o_round", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.teardrop")) {
                defId = res.getIdentifier("theme_preview_android_o_teardrop", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.square")) {
                defId = res.getIdentifier("theme_preview_android_square", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.ios")) {
                defId = res.getIdentifier("theme_preview_android_ios", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.s8")) {
                defId = res.getIdentifier("theme_preview_android_s8", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.s8_no_unity")) {
                defId = res.getIdentifier("theme_preview_android_s8_no_unity", "drawable", activity.getPackageName());
            }
            // getIdentifier returns 0 when no resource of that name exists, so in that case
            // nothing is decoded.
            if (defId > 0) {
                cachedImage[0] = HttpFetcher.decodeSampledResource(res, defId, itemWidth, itemHeight);
            }
        }
        return cachedImage[0];
    }

    /**
     * Shows the decoded thumbnail. If decoding fails, it shows the placeholder and deletes the
     * preview file. Running out of memory requests a garbage collection and falls back to the
     * placeholder.
     */
    public final void setPreviewImage(ImageView previewImage, ThemeInfo themeInfo, int position) {
        try {
            Bitmap bitmap = loadThumbnail(position, themeInfo.previewPath);
            if (bitmap != null) {
                previewImage.setImageDrawable(new BitmapDrawable(bitmap));
            } else {
                previewImage.setImageDrawable(placeholder);
                try {
                    new File(themeInfo.previewPath).delete();
                } catch (Exception e) {
                }
            }
        } catch (OutOfMemoryError e2) {
            System.gc();
            previewImage.setImageDrawable(placeholder);
        }
    }

    @Override
    public final int getItemCount() {
        // An empty list, as judged by isNotEmpty, gives 0 cells. So the extra cell only appears
        // when at least one theme is present.
        int count = 0;
        if (BaseRenderer.isNotEmpty(themes)) {
            // one extra cell for the "more themes" item
            count = themes.size() + 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the trailing cell at index themes.size(). Both types inflate the same
        // layout, and binding tells them apart by position.
        if (position == themes.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.theme_latest_view_item, parent, false);
        ThemeLatestViewHolder viewHolder = new ThemeLatestViewHolder(view);
        viewHolder.descriptionContainer = view.findViewById(R.id.description_container);
        viewHolder.themeName = view.findViewById(R.id.theme_name);
        viewHolder.likeIcon = view.findViewById(R.id.theme_like_icon);
        viewHolder.likeNum = view.findViewById(R.id.theme_like_num);
        viewHolder.likeButton = view.findViewById(R.id.theme_like);
        viewHolder.imageView = view.findViewById(R.id.image_view);
        viewHolder.primeIcon = view.findViewById(R.id.prime_icon);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the width from the system display metrics. This local value hides the field
        // itemWidth, but the tagged-height branch further down still reads the field. Worked case:
        // (1080 - 24) / 3 = 352.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int itemWidth = (int) ((screenWidth * 1) - itemSpace);
        itemWidth /= columns;
        ThemeLatestViewHolder nf = (ThemeLatestViewHolder) holder;
        View itemView = nf.itemView;
        ImageView primeIcon = nf.primeIcon;
        itemView.getLayoutParams().width = itemWidth;
        ImageView imageView = nf.imageView;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = itemWidth;
        params.height = this.itemHeight;
        LinearLayout linearLayout = nf.descriptionContainer;
        // For the trailing cell, the description and prime icon are hidden and a static drawable
        // is loaded. The width is set to match the parent (-1) and the height to 0, so
        // ConstraintLayout derives the height from the 1:1.78 ratio.
        if (position == themes.size()) {
            linearLayout.setVisibility(View.GONE);
            primeIcon.setVisibility(View.GONE);
            Glide.with(activity).load(R.drawable.theme_latest_more_themes).into(imageView);
            // Opens the categories page of the store's theme fragment, when that fragment is the
            // page in front (tag "f" plus the page index 0).
            imageView.setOnClickListener(view -> {
                if (activity instanceof KKStoreTabHostActivity) {
                    KKStoreTabHostActivity kkActivity = (KKStoreTabHostActivity) activity;
                    if (kkActivity.tabAdapter != null && kkActivity.viewPager != null
                            && kkActivity.viewPager.getCurrentItem() == 0) {
                        Fragment fragment = kkActivity.getSupportFragmentManager().findFragmentByTag("f0");
                        if (fragment instanceof ThemeTabFragment) {
                            ((ThemeTabFragment) fragment).selectTab(1);
                        }
                    }
                }
            });
            if(imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
                ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).dimensionRatio = "1:1.78";
                ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).width = -1;
                ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).height = 0;
                imageView.setLayoutParams(((ConstraintLayout.LayoutParams) imageView.getLayoutParams()));
            }
            // Returning here skips all the theme-specific binding below, which would otherwise
            // read past the end of the list.
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        final ThemeInfo themeInfo = themes.get(position);
        if(imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            // Tagged themes get a taller 19.5:9 preview, and the rest get 16:9.
            if (BaseRenderer.isNotEmpty(themeInfo.tags)) {
                ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).dimensionRatio = "W,19.5:9";
            } else {
                ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).dimensionRatio = "W,16:9";
            }
            ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).width = -1;
            ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).height = 0;
            imageView.setLayoutParams(((ConstraintLayout.LayoutParams) imageView.getLayoutParams()));
        }else{
            if (BaseRenderer.isNotEmpty(themeInfo.tags)) {
                // Without ConstraintLayout the height is set in pixels, for example 352 × 19.5 / 9
                // = 762.67, which truncates to 762.
                params.height = (int) (this.itemWidth * 19.5f / 9);
            } else {
                params.height = this.itemHeight;
            }
            imageView.setLayoutParams(params);
        }
        // Some layouts have no prime icon, so its visibility is only set when the view exists.
        if(primeIcon != null) {
            if (themeInfo.prime) {
                primeIcon.setVisibility(View.VISIBLE);
            } else {
                primeIcon.setVisibility(View.GONE);
            }
        }
        imageView.setOnClickListener(new ThemeClickListener(this, themeInfo, position, 4));
        try {
            // The cached bitmap or the placeholder is shown at once. Clearing Glide first cancels
            // any earlier request on this recycled view, so it cannot overwrite the new content.
            Bitmap bitmap = loadPackagePreview(themeInfo.packageName);
            Objects.toString(bitmap);
            Glide.with(activity).clear(imageView);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageDrawable(placeholder);
            }
            // A local preview file is used only when it exists and the theme is not marked cached.
            // Otherwise the URL is used, or a bundled drawable. A switch on a null packageName
            // throws a NullPointerException, and the catch below turns that into the placeholder.
            if(ThemeUtils.fileExists(themeInfo.previewPath) && !themeInfo.cached) {
                setPreviewImage(imageView, themeInfo, position);
            }else{
                if(themeInfo.previewUrl != null){
                    Priority priority = lowPriority ? Priority.LOW : Priority.HIGH;
                    Glide.with(activity).load(themeInfo.previewUrl).placeholder(placeholder).priority(priority).into(imageView);
                }else{
                    int defId = 0;
                    // A package name outside these eight cases loads nothing, and the image set
                    // above stays in place.
                    switch (themeInfo.packageName) {
                        case "com.oro.launcher.Native":
                            defId = activity.getResources().getIdentifier("theme_preview_native", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                        case "com.oro.launcher.o":
                            defId = activity.getResources().getIdentifier("theme_preview_android_o", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                        case "com.oro.launcher.o.round":
                            defId = activity.getResources().getIdentifier("theme_preview_android_o_round", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                        case "com.oro.launcher.o.teardrop":
                            defId = activity.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                        case "com.oro.launcher.o.square":
                            defId = activity.getResources().getIdentifier("theme_preview_android_square", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                        case "com.oro.launcher.o.ios":
                            defId = activity.getResources().getIdentifier("theme_preview_android_ios", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                        case "com.oro.launcher.o.s8":
                            defId = activity.getResources().getIdentifier("theme_preview_android_s8", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                        case "com.oro.launcher.o.s8_no_unity":
                            defId = activity.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", activity.getPackageName());
                            Glide.with(activity).load(defId).placeholder(placeholder).into(imageView);
                            break;
                    }
                }
            }
        } catch (OutOfMemoryError ignored) {
            // On out-of-memory, requests a garbage collection and shows the placeholder, so the
            // cell stays usable.
            System.gc();
            imageView.setImageDrawable(placeholder);
        } catch (Exception ignored) {
            imageView.setImageDrawable(placeholder);
        }

        nf.themeName.setText(themeInfo.name);
        likeNum = ThemeHelper.getThemeLikeNum(activity, themeInfo.likeNum, themeInfo.name);
        isLiked = ThemeHelper.getThemeIsLike(activity, themeInfo.name);
        // The stored count is kept only when it equals the server count or exceeds it by one.
        // Otherwise it is reset to the server count and saved. For example, with a server count of
        // 10, a stored 11 is shown, while a stored 13 or 9 is reset to 10.
        if (likeNum - themeInfo.likeNum > 1 || likeNum - themeInfo.likeNum < 0) {
            likeNum = themeInfo.likeNum;
            ThemeHelper.setThemeLikeNum(activity, themeInfo.likeNum, themeInfo.name);
        }
        nf.likeNum.setText("" + likeNum);
        // Copies the stored liked state onto the ThemeInfo, so later handlers see it.
        themeInfo.liked = isLiked;
        Boolean isLiked = this.isLiked;
        ImageView likeIcon = nf.likeIcon;
        if (isLiked) {
            likeIcon.setImageResource(R.drawable.ic_love_selected);
        } else {
            likeIcon.setImageResource(R.drawable.ic_love);
        }
        nf.likeButton.setOnClickListener(new LikeClickListener(this, themeInfo, nf, 1));
        // Tags the row with its ThemeInfo, so other code can get the theme back from the view.
        nf.itemView.setTag(themeInfo);
    }
}
