/*
 * Shows image items for one of two bottom sheets, with the mode fixed by which constructor runs:
 * the texture sheet sets mode 1 and the decoration sheet sets mode 0. Both modes inflate the same
 * item layout and read each item as a TextureItem. An item's name is first looked up as a bundled
 * drawable and, failing that, as a file under the app's external files directory. Each bound image
 * gets a new SwitchingClickListener that carries this adapter and the item.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.fragment.BaseBottomSheetDialogFragment;
import com.galnerel.edit.studio.fragment.DecorationBottomSheetFragment;
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment;

import java.io.File;

import kotlin.jvm.functions.Function1;

import newer.galaxya.launcher.R;

public final class BottomSheetItemAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    public final BaseBottomSheetDialogFragment fragment;
    public final Function1<Object, Object> selectionCallback;
    /**
     * Fixed for the whole adapter, 1 for textures and 0 for decorations. This field, not the
     * per-position view type, chooses both the holder class and the bind path.
     */
    public final int viewType;

    public BottomSheetItemAdapter(final TextureBottomSheetFragment fragment,
                                  Function1<Object, Object> callback) {
        super(new GenericDiffCallback(2));
        this.viewType = 1;
        this.fragment = fragment;
        this.selectionCallback = callback;
    }

    public BottomSheetItemAdapter(final DecorationBottomSheetFragment fragment,
                                  Function1<Object, Object> callback) {
        super(new DecorationDiffCallback(0));
        this.viewType = 0;
        this.fragment = fragment;
        this.selectionCallback = callback;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Switches on the field rather than the viewType argument, so every holder in one adapter
        // has the same class. Any value other than 1 falls through to the decoration holder.
        switch (this.viewType) {
            case 1:
                View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.lib_texture_config_bottom_item, parent, false);
                // The root of the inflated layout must itself be an ImageView, or this cast throws
                // ClassCastException.
                return new TextureViewHolder((ImageView) view);
            case 0:
            default:
                View decorView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.lib_texture_config_bottom_item, parent, false);
                return new DecorationViewHolder((ImageView) decorView);
        }
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 1: {
                TextureViewHolder recentHolder = (TextureViewHolder) holder;
                TextureItem texture = (TextureItem) getCurrentList().get(position);
                // getIdentifier returns 0 when no drawable has this name, and that sends the item
                // to the file lookup below. A name that matches a bundled drawable resolves here
                // and never touches storage.
                int drawableId = fragment.getContext().getResources().getIdentifier(texture.name, "drawable", fragment.requireContext().getPackageName());

                final ImageView imageView = recentHolder.imageView;
                if (drawableId != 0) {
                    imageView.setImageResource(drawableId);
                    // A color filter of -1, the ARGB int 0xFFFFFFFF, tints the bundled icon opaque
                    // white. The file branch clears the filter because a recycled holder may still
                    // carry it from an earlier item.
                    imageView.setColorFilter(-1);
                } else {
                    imageView.clearColorFilter();
                    // getExternalFilesDir can return null when external storage is unavailable;
                    // the null is then passed to concatTriple unchanged.
                    final File filesDir = fragment.requireContext().getExternalFilesDir(null);
                    final String imagePath = CommonUtils.concatTriple(filesDir != null ? filesDir.getAbsolutePath() : null, "/icon_studio/texture/", texture.name);
                    final File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // Clearing the image when no file exists stops a recycled holder from
                        // showing an earlier item's picture.
                        imageView.setImageDrawable(null);
                    }
                }

                // A new listener is built on every bind, so a click refers to the item now bound
                // at this position. The tag 8 here differs from the 1 used by the decoration path.
                recentHolder.imageView.setOnClickListener(new SwitchingClickListener(8, this, texture));
                break;
            }
            case 0:
            default: {
                DecorationViewHolder recentHolder = (DecorationViewHolder) holder;
                TextureItem decoration = (TextureItem) getCurrentList().get(position);
                int drawableId2 = fragment.getContext().getResources().getIdentifier(decoration.name, "drawable", fragment.requireContext().getPackageName());

                final ImageView imageView2 = recentHolder.imageView;
                // Unlike the texture path, this branch neither sets nor clears a color filter.
                if (drawableId2 != 0) {
                    imageView2.setImageResource(drawableId2);

                } else {
                    final File filesDir2 = fragment.requireContext().getExternalFilesDir(null);
                    // Same lookup as the texture branch, but under the decoration subfolder.
                    final String imagePath2 = CommonUtils.concatTriple(filesDir2 != null ? filesDir2.getAbsolutePath() : null, "/icon_studio/decoration/", decoration.name);
                    final File imageFile2 = new File(imagePath2);
                    if (imageFile2.exists()) {
                        final Bitmap bitmap2 = BitmapFactory.decodeFile(imageFile2.getAbsolutePath());
                        imageView2.setImageBitmap(bitmap2);
                    } else {
                        imageView2.setImageDrawable(null);
                    }
                }
                recentHolder.imageView.setOnClickListener(new SwitchingClickListener(1, this, decoration));
                break;
            }
        }

    }
}
