/*
 * Shows the finger-slide effect choices as preview rows and records the chosen one by name. The
 * constructor starts from the shared static item list and asks ResourceHelper for the downloadable
 * effect list. refreshItems() rebuilds that shared list with the "none" entry first, then the
 * built-in entries, then the downloaded ones. Binding marks the row whose name equals
 * selectedName. A click applies the item to the live FingerSlideAnimView, saves its name and
 * rebinds both the old and the new selected rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lib.liveeffect.fingerslideanim.FingerSlideAnimView;
import com.lib.liveeffect.fingerslideanim.MagicFingerContainerView;
import com.lib.liveeffect.fingerslideanim.MagicFingerItem;
import com.lib.request.NodeBean;

import java.util.ArrayList;
import java.util.HashMap;

import newer.galaxya.launcher.R;

// Lists the magic finger effects and stores the one the user picks.
public final class MagicFingerAdapter extends androidx.recyclerview.widget.n implements View.OnClickListener {
    public final MagicFingerContainerView containerView;
    public final Context context;
    /**
     * Points at MagicFingerItems.items, the same list refreshItems() clears and refills, so its
     * contents can change under this adapter.
     */
    public ArrayList items;
    /**
     * Position last bound with the selection mark, or -1 until one is bound; onClick uses it to
     * rebind the row that loses the mark.
     */
    public int selectedIndex = -1;
    /**
     * Name of the chosen effect; it is "none" when nothing is stored under
     * "pref_magic_finger_position_name".
     */
    public String selectedName;

    public MagicFingerAdapter(MagicFingerContainerView magicFingerContainerView, Context context) {
        this.containerView = magicFingerContainerView;
        this.context = context;
        this.items = MagicFingerItems.items;
        // Reads the stored choice from the default shared preferences and passes it to the
        // container for its preview.
        this.selectedName = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_magic_finger_position_name", "none");
        magicFingerContainerView.setPreviewSelectItem(this.selectedName);
        HashMap cache = PreviewCache.cache;
        TaskCallback callback = new TaskCallback(25, this);
        ResourceHelper.loadJsonData(context, ThemeUtils.resourceUrl, "magic_finger", "magic_finger", callback, new ListAdapterBase<>(MagicFingerItem.class).type);
    }

    /**
     * Turns each downloaded NodeBean into its MagicFingerItem, copying the node's name and preview
     * URL onto it, then rebuilds the shared list in place. The order is fixed: index 0 is a new
     * "none" item with the ic_none drawable and no data, then the built-in items, then the
     * downloaded ones. onClick depends on this order when it treats position 0 as switching the
     * effect off. The stored choice is read again so the marks match it.
     */
    public static void refreshItems(MagicFingerAdapter magicFingerAdapter, ArrayList arrayList) {
        MagicFingerContainerView magicFingerContainerView = magicFingerAdapter.containerView;
        ArrayList loadedItems = new ArrayList();
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                break;
            }
            NodeBean nodeBean = (NodeBean) arrayList.get(i);
            MagicFingerItem magicFingerItem = (MagicFingerItem) nodeBean.getResources();
            magicFingerItem.setName(nodeBean.getName());
            magicFingerItem.setPreviewUrl(nodeBean.getPreview());
            loadedItems.add(magicFingerItem);
            i++;
        }
        ArrayList allItems = MagicFingerItems.items;
        allItems.clear();
        MagicFingerItem noneItem = new MagicFingerItem(R.drawable.ic_none, null);
        noneItem.setName("none");
        allItems.add(noneItem);
        allItems.addAll(MagicFingerItems.builtInItems);
        allItems.addAll(loadedItems);
        magicFingerAdapter.items = allItems;
        magicFingerAdapter.selectedName = PreferenceManager.getDefaultSharedPreferences(magicFingerContainerView.getContext()).getString("pref_magic_finger_position_name", "none");
        magicFingerContainerView.setPreviewSelectItem(magicFingerAdapter.selectedName);
        // The container runs a TaskRunnable with code 2 for this adapter once the rebuilt list is
        // in place.
        Runnable task = new TaskRunnable(2, magicFingerAdapter);
        magicFingerContainerView.post(task);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.v viewHolder, int i) {
        MagicFingerHolder holder = (MagicFingerHolder) viewHolder;
        MagicFingerItem magicFingerItem = (MagicFingerItem) this.items.get(i);
        ImageView imageView = holder.preview;
        imageView.setImageBitmap(null);
        imageView.setTag(R.id.preview_tag_id, null);
        imageView.setTag(R.id.preview_tag_file_path, null);
        if (magicFingerItem.getImageID() > 0) {
            imageView.setImageResource(magicFingerItem.getImageID());
        } else if (magicFingerItem.getData() != null) {
            HashMap cache = PreviewCache.cache;
            Bitmap bitmap = ResourceHelper.loadPreviewBitmap(this.containerView.getContext(), magicFingerItem.getData()[0], magicFingerItem.getPreviewUrl());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                ResourceHelper.setPreviewImage(this.containerView.getContext(), holder.preview, magicFingerItem.getData()[0], magicFingerItem.getPreviewUrl(), 0, null);
            }
        }
        // TextUtils.equals treats two nulls as equal; visibility 0 is VISIBLE and 8 is GONE. The
        // matching position is remembered in selectedIndex.
        if (TextUtils.equals(this.selectedName, ((MagicFingerItem) this.items.get(i)).getName())) {
            holder.selectMark.setVisibility(0);
            this.selectedIndex = i;
        } else {
            holder.selectMark.setVisibility(8);
        }
        // onClick reads this position back from the tag.
        holder.clickArea.setTag(Integer.valueOf(i));
    }

    @Override
    public final void onClick(View view) {
        // Only clicks on the tile's fl_item area are handled, and the position comes from the tag
        // set while binding.
        if (view.getId() == R.id.fl_item) {
            int intValue = ((Integer) view.getTag()).intValue();
            MagicFingerItem item = (MagicFingerItem) this.items.get(intValue);
            // A downloaded item whose preview bitmap can't be loaded is ignored, and the selection
            // stays as it was.
            if (item.getImageID() != R.drawable.ic_none && item.getData() != null) {
                HashMap cache = PreviewCache.cache;
                String path = item.getData()[0];
                String previewUrl = item.getPreviewUrl();
                if (ResourceHelper.loadPreviewBitmap(this.context, path, previewUrl) == null) {
                    return;
                }
            }
            // When the animation view exists, the item is applied and the view reset. Position 0,
            // the "none" entry after refreshItems(), disables the view and puts back the default
            // resource IDs.
            FingerSlideAnimView fingerAnimView = FingerSlideAnimView.instance;
            if (fingerAnimView != null) {
                fingerAnimView.applyItem(item, true);
                fingerAnimView.reset();
                if (intValue == 0) {
                    fingerAnimView.setEnabled(false);
                    fingerAnimView.setResourceIDs(MagicFingerItems.defaultResourceIds());
                    fingerAnimView.reset();
                } else {
                    fingerAnimView.setEnabled(true);
                }
            }
            // The changed flag and the new name are set whether or not an animation view exists.
            ThemeUtils.magicFingerChanged = true;
            this.selectedName = item.getName();
            Context context = this.containerView.getContext();
            String name = item.getName();
            PreferenceStore store = PreferenceStore.getInstance(context);
            // The name is written through PreferenceStore under the prefs name it returns.
            store.putString(PreferenceStore.getPrefsName(context), "pref_magic_finger_position_name", name);
            // Rebinds the clicked row, then the row held in selectedIndex, so the old mark is
            // hidden and the new one shown.
            notifyItemChanged(intValue);
            int i = this.selectedIndex;
            if (i >= 0) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public final androidx.recyclerview.widget.v onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = RandomFloats.inflate(viewGroup, R.layout.magic_finger_item2, viewGroup, false);
        MagicFingerHolder holder = new MagicFingerHolder(view);
        holder.preview = (ImageView) view.findViewById(R.id.iv_item);
        holder.selectMark = (ImageView) view.findViewById(R.id.iv_select);
        View findViewById = view.findViewById(R.id.fl_item);
        holder.clickArea = findViewById;
        findViewById.setOnClickListener(this);
        return holder;
    }
}
