/*
 * One RecyclerView adapter that serves three screens, chosen by adapterType. Type 0 shows shapes
 * from a BackgroundShapeBottomSheetFragment as PathViews. Type 1 previews the selected images of
 * an ImageSelectorActivity with close and edit buttons. Any other value lists frame images from a
 * SelectRahmenActivity. The value field holds the owner of that list and is cast on every call.
 * getItemCount, onCreateViewHolder and onBindViewHolder all switch on the same type, and the
 * holder built for a type is the one its bind branch casts.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.galnerel.edit.studio.fragment.BackgroundShapeBottomSheetFragment;
import com.galnerel.edit.studio.views.PathView;
import com.midelor.photoframe.SelectRahmenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * 0 selects shapes, 1 selects image previews, and every other value selects frames.
     */
    public final int adapterType;
    /**
     * Must be the owner matching adapterType; a mismatched object fails with ClassCastException at
     * the first cast.
     */
    public final Object value;

    public ItemAdapter(int adapterType, Object adapterObject) {
        this.adapterType = adapterType;
        this.value = adapterObject;
    }

    @Override
    public final int getItemCount() {
        // Counts come straight from the owner's list, so the owner has to notify the adapter after
        // changing that list.
        switch(this.adapterType) {
            case 0: {
                return ((BackgroundShapeBottomSheetFragment)this.value).shapes.size();
            }
            case 1: {
                return ((ImageSelectorActivity)this.value).selectedImages.size();
            }
        }
        return ((SelectRahmenActivity)this.value).frames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.adapterType) {
            default: {
                FrameViewHolder holder = (FrameViewHolder) viewHolder;
                SelectRahmenActivity activity = (SelectRahmenActivity) this.value;
                View view = holder.itemView;
                ImageView frameView = holder.frameView;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Params may be missing on a fresh view, so a wrap-content pair is created before
                // the size is forced.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(-2, -2);
                }
                // Three square cells per row, leaving room for the spacing
                layoutParams.height = layoutParams.width = (Math.min(activity.screenWidth, activity.screenHeight) - activity.itemSpacing * 4) / 3;
                view.setLayoutParams(layoutParams);
                FrameItem item = (FrameItem) activity.frames.get(position);
                int resId = item.resId;
                // The raw resource is decoded at full size (sample 1) in RGB_565, at 2 bytes per
                // pixel, on every bind; the stream is closed right after decoding, and a close
                // failure is only printed.
                InputStream stream = activity.getResources().openRawResource(resId);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inSampleSize = 1;
                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                try {
                    stream.close();
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                frameView.setImageBitmap(bitmap);
                // The item is both stored as the tag and handed to the listener, which is built
                // with type 2 and this adapter.
                frameView.setTag(item);
                frameView.setOnClickListener(new IndexedClickListener(2, this, item));
                return;
            }
            case 1: {
                PreviewViewHolder holder = (PreviewViewHolder) viewHolder;
                ImageView imageView = holder.image;
                ImageSelectorActivity activity = (ImageSelectorActivity) this.value;
                try {
                    ArrayList images = activity.selectedImages;
                    ArrayList cropItems = activity.cropItems;
                    // The count text shows the number selected against maxCount and is refreshed
                    // on every bind; nothing is bound when the list is null or empty.
                    if (images != null && images.size() > 0) {
                        activity.countText.setText(activity.getResources().getString(R.string.image_select_text,
                                Integer.valueOf(images.size()), Integer.valueOf(activity.maxCount)));
                        Image image = (Image) images.get(position);
                        Object path = image.path;
                        // cropItems is read at the same position as images, so the two lists have
                        // to line up; a mismatch throws and is swallowed by the catch below.
                        if (((CropBitmapItem) cropItems.get(position)).isCropped) {
                            String cropPath = ((CropBitmapItem) cropItems.get(position)).cropPath;
                            // The memory cache stays on, the disk cache is off, a 10% size
                            // thumbnail loads first, and animation is disabled.
                            Glide.with(activity).load(cropPath).skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.1f).dontAnimate().into(imageView);
                        } else {
                            RequestManager manager = Glide.with(activity);
                            Uri uri = image.uri;
                            // Prefers the content uri and falls back to the file path when uri is
                            // null.
                            manager.load(uri != null ? uri : path).skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.1f).dontAnimate().into(imageView);
                        }
                        // Both listeners capture the position at bind time rather than reading it
                        // again when clicked.
                        holder.close.setOnClickListener(new CloseClickListener(this, position, 0, image));
                        if (activity.editable) {
                            holder.edit.setOnClickListener(new EditClickListener(this, position, 0, image));
                        } else {
                            // 8 is View.GONE, so the edit button takes no space when editing is
                            // off.
                            holder.edit.setVisibility(8);
                        }
                    }
                }
                catch (Exception exception) {
                    // Binding failures leave the item as it is
                }
                return;
            }
            case 0: {
                PathView pathView = ((ShapeViewHolder) viewHolder).pathView;
                BackgroundShapeBottomSheetFragment fragment = (BackgroundShapeBottomSheetFragment) this.value;
                // Each shape view draws the Path of its ShapeItem, and clicks report the fragment
                // and position to ShapeClickListener.
                Path path = ((ShapeItem) fragment.shapes.get(position)).shape.getPath();
                pathView.setPath(path);
                pathView.setOnClickListener(new ShapeClickListener(fragment, position));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch(this.adapterType) {
            default: {
                View view = LayoutInflater.from((SelectRahmenActivity) this.value).inflate(R.layout.rahmen_item, viewGroup, false);
                FrameViewHolder frameViewHolder = new FrameViewHolder(view);
                // The frame holder keeps only the rahmen_type image that the frame bind branch
                // fills.
                frameViewHolder.frameView = (ImageView) view.findViewById(R.id.rahmen_type);
                viewHolder = frameViewHolder;
                break;
            }
            case 1: {
                // The preview holder resolves image, close and edit once, so the bind branch only
                // sets content and listeners.
                View view = LayoutInflater.from((ImageSelectorActivity) this.value).inflate(R.layout.image_preview_item, viewGroup, false);
                PreviewViewHolder previewViewHolder = new PreviewViewHolder(view);
                FrameLayout rootView = (FrameLayout) view.findViewById(R.id.item);
                previewViewHolder.image = (ImageView) view.findViewById(R.id.image);
                previewViewHolder.close = (ImageView) view.findViewById(R.id.close);
                previewViewHolder.edit = (ImageView) view.findViewById(R.id.edit);
                viewHolder = previewViewHolder;
                break;
            }
            case 0: {
                // The inflated root is cast straight to PathView, so this layout's root has to be
                // a PathView; inflating with a parent supplies the layout params used next.
                View view = LayoutInflater.from(((BackgroundShapeBottomSheetFragment) this.value).getContext()).inflate(R.layout.lib_shape_edit_item, viewGroup, false);
                PathView pathView = (PathView) view;
                ViewGroup.LayoutParams layoutParams = pathView.getLayoutParams();
                float f = 1.0f;
                // System display metrics are used and the 1.0 factor leaves pixels unchanged; the
                // smaller side is kept, e.g. 1080x2340 gives a 270 px cell.
                int n2 = (int)((float)Resources.getSystem().getDisplayMetrics().widthPixels * f);
                int n3 = (int)(f * (float)Resources.getSystem().getDisplayMetrics().heightPixels);
                if (n2 <= n3) {
                    n3 = n2;
                }
                // Square cells, four per shorter screen side
                layoutParams.width = n3 / 4;
                pathView.getLayoutParams().height = pathView.getLayoutParams().width;
                ShapeViewHolder shapeViewHolder = new ShapeViewHolder(pathView);
                shapeViewHolder.pathView = pathView;
                viewHolder = shapeViewHolder;
            }
        }
        return viewHolder;
    }
}
