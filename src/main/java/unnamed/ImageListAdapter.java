/*
 * RecyclerView adapter for square images. It shows FreeStyleItemBean entries from items when that
 * list has any, and otherwise the drawable ids in imageResIds. Each bound view is sized from the
 * screen width, tinted from a repeating color list and given an ImageClickListener for its
 * position.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.freestyle.bean.FreeStyleItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import newer.galaxya.launcher.R;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public final ArrayList data;
    public int spacing = 0;
    public int selectedIndex = -1;
    public int itemSize = 58;
    public final int[] tintColors = new int[]{-9859, -3473485, -1331, -17734, -5383962, -793173, -5383962};
    public final int[] imageResIds;
    public TypedHolder provider;
    public final ArrayList items = new ArrayList();

    public ImageListAdapter(int[] imageResIds, int spacing, ArrayList data) {
        this.imageResIds = imageResIds;
        this.spacing = spacing;
        this.data = data;
    }

    @Override
    public final int getItemCount() {
        // The bean list takes priority whenever it is non-empty, so filling items switches the
        // count away from the resource-id array.
        return !items.isEmpty() ? items.size() : imageResIds.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = RandomFloats.inflate(viewGroup, R.layout.item_img_list_view, viewGroup, false);
        ImageViewHolder viewHolder = new ImageViewHolder(inflate);
        viewHolder.imageView = (ImageView) inflate.findViewById(R.id.item_view_show_img);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        ImageView imageView = holder.imageView;
        int screenWidth = imageView.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        // Half of the width left after spacing: with a 1080-pixel screen and spacing 40, each side
        // is (1080 − 40) / 2 = 520 pixels.
        layoutParams.width = (screenWidth - spacing) / 2;
        layoutParams.height = (screenWidth - spacing) / 2;
        imageView.setLayoutParams(layoutParams);
        if (BaseRenderer.isNotEmpty(items)) {
            FreeStyleItemBean freeStyleBean = (FreeStyleItemBean) items.get(position);
            HashMap hashMap = FreeStyleIcons.cache;
            // Passes the bean's name and icon URL, 20, and the free_style_shape_def drawable to
            // ResourceHelper.loadIcon for this view.
            ResourceHelper.loadIcon(imageView.getContext(), holder.imageView, freeStyleBean.getName(), freeStyleBean.getIcon_url(), 20, imageView.getContext().getResources().getDrawable(R.drawable.free_style_shape_def));
        } else {
            imageView.setImageResource(imageResIds[position]);
        }
        WeakHashMap weakHashMap = jw5.a;
        // Tints repeat every seven positions, so position 9 uses tintColors[2].
        aw5.i(imageView, ColorStateList.valueOf(tintColors[position % tintColors.length]));
        // A new listener is made on every bind so it holds the position being bound.
        imageView.setOnClickListener(new ImageClickListener(this, position, 0));

    }
}
