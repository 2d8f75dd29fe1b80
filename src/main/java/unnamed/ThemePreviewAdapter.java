/*
 * A RecyclerView adapter that shows a grid of theme preview cards and sizes each card from the
 * screen width and the grid column count. For each item, onBindViewHolder fills the image in two
 * stages. The first stage, unless the item has noIcon, uses a preview drawable from the theme's
 * own package, or else that package's app icon on a random pastel backdrop, or else a placeholder.
 * The second stage may then replace that image. If the item's path is invalid or noIcon is set, it
 * loads the item's URL, a resource from internalThemeProvider, or a built-in drawable chosen by
 * package name; otherwise it decodes the file at the path. Cached bitmaps and colors are keyed by
 * package name and kept for the adapter's lifetime, and binding records the last applied item in
 * selectedPosition and selectedItem.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import newer.galaxya.launcher.R;

public final class ThemePreviewAdapter extends RecyclerView.Adapter {
    /**
     * This is built from the same column count and margin that set itemWidth, so card sizes and
     * grid spacing match.
     */
    public final GridSpacingDecoration spacingDecoration;
    /**
     * For example, a screen width of 1080, a margin of 24 and 3 columns give (1080-24)/3 = 352,
     * and then itemHeight = (int)(352*1.78) = 626.
     */
    public final int itemWidth;
    public final int itemHeight;

    public final PlaceholderDrawable placeholder;
    /**
     * App icons already turned into bitmaps, checked before asking PackageManager again.
     */
    public final HashMap<String, Bitmap> internalBitmaps;
    // Decoded previews cached per package name
    public final HashMap<String, Bitmap[]> packageBitmaps;

    /**
     * Each package gets its backdrop color once, so rebinding a recycled card keeps the same
     * color.
     */
    public final HashMap<String, Integer> colorByPackage;

    public final PackageManager packageManager;

    /**
     * This stays -1 until a bound item reports applied, and it is updated only during binding.
     */
    public int selectedPosition = -1;
    public ThemeInfo selectedItem;

    public List items;
    public LayoutInflater inflater;
    public Context context;

    /**
     * This may be null, in which case the resource lookup is skipped and resId stays 0.
     */
    public InternalThemeProvider internalThemeProvider;

    public ThemePreviewAdapter(Context context, ArrayList items) {
        this.context = context;
        packageBitmaps = new HashMap<>();
        placeholder = new PlaceholderDrawable(context);
        internalBitmaps = new HashMap<>();
        colorByPackage = new HashMap<>();

        packageManager = context.getPackageManager();

        this.items = items;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        var columnCount = this.context.getResources().getInteger(R.integer.theme_grid_columns_latest);
        var margin = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);

        itemWidth = (ScreenSize.width - margin) / columnCount;
        // 1.78 is the height-to-width ratio for a standard card.
        itemHeight = ((int) (itemWidth * 1.78f));

        spacingDecoration = new GridSpacingDecoration(columnCount, margin, 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = inflater.inflate(R.layout.mine_theme_view_item, parent, false);
        var viewHolder = new ThemePreviewViewHolder(itemView);

        viewHolder.preview = (ImageView) itemView.findViewById(R.id.mine_theme_pic);
        viewHolder.title = (TextView) itemView.findViewById(R.id.mine_theme_name);
        viewHolder.appliedIcon = (RelativeLayout) itemView.findViewById(R.id.ic_mine_apply);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        var holder = (ThemePreviewViewHolder) viewHolder;
        var item = (ThemeInfo) items.get(position);

        var layoutParams = holder.itemView.getLayoutParams();
        // Only the card width is forced; the height comes from the layout or from the preview view
        // below.
        layoutParams.width = itemWidth;

        var preview = holder.preview;
        // In the ConstraintLayout case, both branches clear the ratio. Width -1 is MATCH_PARENT
        // and height 0 is MATCH_CONSTRAINT, so the constraints size the preview.
        if (preview.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            var previewLayoutParams = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
            if (BaseRenderer.isTallPreview(item.variant)) {
                previewLayoutParams.dimensionRatio = "";
            } else {
                previewLayoutParams.dimensionRatio = "";
            }

            previewLayoutParams.width = -1;
            previewLayoutParams.height = 0;
            preview.setLayoutParams(previewLayoutParams);
        } else {
            var previewLayoutParams = preview.getLayoutParams();
            if (BaseRenderer.isTallPreview(item.variant)) {
                // Tall previews use a 19.5:9 ratio, so a width of 352 gives (int)(352*19.5/9) =
                // 762.
                previewLayoutParams.height = (int) (layoutParams.width * 19.5f / 9f);
            } else {
                previewLayoutParams.height = itemHeight;
            }

            preview.setLayoutParams(previewLayoutParams);
        }
        // These are local copies of fields, used by the long loading code below.
        var placeholder = this.placeholder;
        var tintColors = this.tintColors;
        var colorByPackage = this.colorByPackage;
        var internalBitmaps = this.internalBitmaps;
        var packageManager = this.packageManager;

        try {
            // Clearing the view first stops a Glide request from an earlier binding of this
            // recycled view from finishing over the new image.
            Glide.with(context).clear(preview);
            // This removes the tinted backdrop a previous binding may have left.
            preview.setBackgroundDrawable(null);
            if (!item.noIcon) {
                var packageBitmap = loadPackageBitmap(item.packageName);
                if (packageBitmap != null) {
                    // A theme's own preview is stretched to fill the card.
                    preview.setScaleType(ImageView.ScaleType.FIT_XY);
                    preview.setImageBitmap(packageBitmap);
                } else {
                    var bitmap = (Bitmap) internalBitmaps.get(item.packageName);
                    if (bitmap == null) {
                        // When the icon is not cached, the installed package's launcher icon is
                        // drawn to a bitmap at its own intrinsic size. Any failure, such as the
                        // package not being installed, is ignored and leaves bitmap null, which
                        // ends in the placeholder.
                        if (packageManager != null) {
                            try {
                                var packageInfo = packageManager.getPackageInfo(item.packageName, 0);
                                if (packageInfo != null) {
                                    var applicationInfo = ((PackageItemInfo) packageInfo.applicationInfo);
                                    if (applicationInfo != null) {
                                        var drawable = applicationInfo.loadIcon(packageManager);
                                        if (drawable != null) {
                                            bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    if (bitmap != null) {
                        var color = (Integer) colorByPackage.get(item.packageName);
                        if (color == null) {
                            // Math.random() is in [0,1), so the index is 0 to 3, one slot for each
                            // of the four tintColors.
                            var index = (int) (Math.random() * 4);
                            color = (Integer) tintColors[index];
                            colorByPackage.put(item.packageName, color);
                        }

                        // The cast on the next line needs this drawable to be a GradientDrawable;
                        // if it is not, the outer catch shows the placeholder instead.
                        preview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_color_bg));
                        ((GradientDrawable) preview.getBackground()).setColor(color);
                        preview.setImageBitmap(bitmap);
                        // CENTER shows the icon at its own size, centered on the colored backdrop.
                        preview.setScaleType(ImageView.ScaleType.CENTER);
                        // The cache is filled only after a successful draw. A bitmap that came
                        // from the cache is simply put back.
                        internalBitmaps.put(item.packageName, bitmap);
                    } else {
                        preview.setImageDrawable(placeholder);
                    }

                }
            }

            // This stage runs after the one above and can replace the image it set. For example,
            // an item with no valid path but with a URL shows the URL image in the end.
            if (!ThemeUtils.isValidPath(item.path) || item.noIcon) {
                if (item.url != null) {
                    preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The remote preview is loaded with high priority, and the placeholder shows
                    // until it arrives.
                    Glide.with(context).load(item.url).placeholder(placeholder).priority(Priority.HIGH).into(preview);
                } else {
                    var internalThemeProvider = this.internalThemeProvider;
                    var resId = 0;
                    if (internalThemeProvider != null) {
                        resId = internalThemeProvider.getInternalThemePreviewResId(item.packageName);
                    }
                    // A nonzero resource id from the provider wins over the built-in package-name
                    // table below.
                    if (resId != 0) {
                        preview.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                    } else {
                        // Known package names map to drawables in this app looked up by name. An
                        // unknown package leaves whatever the first stage showed.
                        switch (item.packageName) {
                            case "com.oro.launcher.wallpaper_adapter_samsung":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.wallpaper_adapter_ios":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_wp_ios", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.wallpaper_adapter_native":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_wp_native", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.wallpaper_adapter_circle":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_wp_circle", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.wallpaper_adapter_gradient_samsung_1":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung_1_large", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.wallpaper_adapter_gradient_samsung_2":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung_2_large", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;


                            case "com.oro.launcher.wallpaper_adapter_gradient_samsung_3":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung_3_large", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.Native":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_native", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_o", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o.square":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_square", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o.round":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_o_round", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o.teardrop":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o.ios":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_ios", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o.emui":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_emui", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o.s8_no_unity":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.oro.launcher.o.s8":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_s8", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;

                            case "com.welrovan.theme.parallax_theme":
                                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                resId = context.getResources().getIdentifier("theme_preview_android_parallax", "drawable", context.getPackageName());
                                Glide.with(context).load(Integer.valueOf(resId)).placeholder(placeholder).into(preview);
                                break;
                        }
                    }

                }
            } else {
                // The path is valid and the item has an icon, so the preview file on disk replaces
                // the first-stage image.
                preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loadFallbackPreview((ImageView) preview, item, position);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            preview.setImageDrawable(placeholder);
        } catch (Exception e) {
            preview.setImageDrawable(placeholder);
        }

        // The click listener gets a fresh copy of the item and its position on each bind, so it
        // tracks a recycled card's current content.
        preview.setOnClickListener(new ThemeClickListener(this, item, position, 1));
        holder.title.setText(item.name);
        // The tag lets other code find a card's view by its package name.
        holder.itemView.setTag(item.packageName);
        // Applied state is set on every bind because recycled views keep their old visibility.
        if (item.applied) {
            holder.appliedIcon.setVisibility(ImageView.VISIBLE);
            this.selectedPosition = position;
            this.selectedItem = item;
        } else {
            holder.appliedIcon.setVisibility(ImageView.GONE);
        }

    }

    /**
     * This shows the decoded file preview, or the placeholder and a deletion attempt on the file
     * when decoding gives nothing. Errors other than OutOfMemoryError are not caught here and
     * reach the caller's catch.
     */
    public final void loadFallbackPreview(ImageView preview, ThemeInfo item, int position) {
        var placeholder = this.placeholder;

        try {
            var bitmap = this.loadBitmap(position, item.path);
            if (bitmap != null) {
                preview.setImageDrawable(new BitmapDrawable(bitmap));
            } else {
                preview.setImageDrawable(placeholder);
                var file = new File(item.path);
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            preview.setImageDrawable(placeholder);
        }
    }

    /**
     * The cache key is the package name of the item at position, not path. So if loadPackageBitmap
     * already stored a bitmap for that package, it is returned and path is never decoded.
     */
    public final Bitmap loadBitmap(int position, String path) {
        String packageName = ((ThemeInfo) this.items.get(position)).packageName;
        var packageBitmaps = this.packageBitmaps;
        var bitmaps = (Bitmap[]) packageBitmaps.get(packageName);
        // The slot is created before decoding so the array is shared with loadPackageBitmap. A
        // failed decode leaves it null, and the next call tries again.
        if (bitmaps == null) {
            bitmaps = new Bitmap[1];
            packageBitmaps.put(packageName, bitmaps);
        }
        // An undecodable preview file is removed
        if (bitmaps[0] == null && (bitmaps[0] = HttpFetcher.decodeFile(path, this.itemWidth, this.itemHeight)) == null) {
            File file = new File(path);

            try {
                file.delete();
            } catch (Exception e) {
            }
        }

        // The file is decoded at item size, which bounds memory for each card.
        return bitmaps[0];
    }

    /**
     * This looks up the package's preview drawable by name and caches the result in
     * packageBitmaps. Only the first call for a package creates the cache slot and searches
     * resources; later calls return the slot as it is.
     */
    public final Bitmap loadPackageBitmap(String packageName) {
        var loadPackage = packageName;
        var packageBitmaps = this.packageBitmaps;
        var bitmaps = (Bitmap[]) packageBitmaps.get(loadPackage);
        Resources res = null;
        Context context;
        if (bitmaps == null) {
            // A null item list returns early, before any cache slot is created, so a later call
            // can still try.
            if (this.items == null) {
                return null;
            }

            try {
                // 2 = Context.CONTEXT_IGNORE_SECURITY
                context = this.context.createPackageContext(loadPackage, 2);
            } catch (PackageManager.NameNotFoundException e) {
                // For a package that is not installed, the search runs in this app's own resources
                // with the same names, so a matching drawable here is returned for that package.
                context = this.context;
            }

            if (context == null) {
                return null;
            }

            // The slot is created even if no drawable is found below. Because of this, a later
            // call skips the search.
            bitmaps = new Bitmap[1];
            this.packageBitmaps.put(loadPackage, bitmaps);
        } else {
            // A context of null marks the cached path and blocks the search in the next block.
            context = null;
        }

        if (bitmaps[0] == null && context != null) {
            res = context.getResources();
            Resources res2 = context.getResources();
            // First the string resource "theme_preview1" is tried, whose value names the drawable.
            // getIdentifier returns 0 when a name is missing.
            int previewRes1Resid = res2.getIdentifier("theme_preview1", "string", context.getPackageName());
            if (previewRes1Resid > 0) {
                String previewName = res2.getString(previewRes1Resid);
                previewRes1Resid = res2.getIdentifier(previewName, "drawable", context.getPackageName());
            } else {
                previewRes1Resid = 0;
            }

            // If that indirect lookup fails, the fixed names are tried in order and the first one
            // that exists wins. If none exist, the id stays 0.
            if (previewRes1Resid == 0) {
                int index = 0;
                String[] themePreviewNames = ThemePreviewAdapter.THEME_PREVIEW_NAMES;

                while (true) {
                    if (index >= themePreviewNames.length) {
                        break;
                    }

                    previewRes1Resid = res2.getIdentifier(themePreviewNames[index], "drawable", context.getPackageName());
                    if (previewRes1Resid > 0) {
                        break;
                    }

                    ++index;
                }
            }

            // The resource is decoded at card size, the same bounds loadBitmap uses.
            bitmaps[0] = HttpFetcher.decodeResource(res, previewRes1Resid, this.itemWidth, this.itemHeight);
        }

        return bitmaps[0];
    }

    @Override
    public final int getItemCount() {
        var items = this.items;
        return items != null ? items.size() : 0;
    }

    // The backdrop behind an installed theme's icon is picked at random from these four pastels.
    public final Integer[] tintColors = {-9859, -3473485, -1331, -17734};

    /**
     * The order matters: an earlier name wins when a package defines more than one.
     * "theme_preview1" is listed first so it is also tried as a drawable name directly.
     */
    public static final String[] THEME_PREVIEW_NAMES = new String[]{"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
}
