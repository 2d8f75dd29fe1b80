/*
 * Handles clicks on the image selector screen. The index given at construction picks the action: 0
 * adds the current image to the selection and to the crop strip, 1 confirms, 2 cancels, and any
 * other value fills the selection from the loaded image list. Each action reads and changes state
 * on the ImageSelectorActivity instance. Action 0 also changes its static allSelectedImages list,
 * which belongs to the class rather than to one activity.
 */
package unnamed;

import android.view.View;

import com.gallery.imageselector.CropBitmapItem;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

public final class ImageSelectorClickListener implements View.OnClickListener {
    public final int index;
    public final ImageSelectorActivity activity;

    public ImageSelectorClickListener(ImageSelectorActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = index;
        ImageSelectorActivity ro = activity;
        switch (i) {
            case 0: {
                // The current image goes into both the per-activity list and the static list. A
                // CropBitmapItem is built from its path and uri, and the crop adapter is then
                // notified so it can show it.
                ro.prepareSelection(ro.selectionState);
                ro.selectedImages.add(ro.currentImage);
                ImageSelectorActivity.allSelectedImages.add(ro.currentImage);

                ro.cropItems.add(new CropBitmapItem(ro.currentImage.path, ro.currentImage.uri));
                ro.cropAdapter.notifyDataSetChanged();
                ro.cropRecyclerView.setNestedScrollingEnabled(false);
                // Posts message 1 to the activity handler to run after 100 ms. The preview layout
                // is hidden right away, before that message is handled.
                ro.handler.sendEmptyMessageDelayed(1, 100);
                ro.previewLayout.setVisibility(View.GONE);

                return;
            }
            case 1: {
                ArrayList selected = ImageSelectorActivity.allSelectedImages;
                ro.confirmSelection();
                return;
            }
            case 2: {
                ArrayList selected = ImageSelectorActivity.allSelectedImages;
                ro.cancelSelection();
                return;
            }

            default: {
                ArrayList list = ro.selectedImages;
                if (list != null) {
                    // Fills only while fewer than maxCount images are picked. The loop asks the
                    // adapter to select each image in list order and stops the moment the
                    // adapter's own selection reaches maxCount. For example, with maxCount 9 the
                    // loop exits as soon as the adapter holds 9 images, even if images remain.
                    if (list.size() < ro.maxCount && ro.images != null) {
                        for (int i2 = 0; i2 < ro.images.size(); i2 += 1) {
                            ro.imageAdapter.selectImage((Image) ro.images.get(i2));
                            if (ro.imageAdapter.selectedImages.size() == ro.maxCount) {
                                break;
                            }
                        }
                        ro.imageAdapter.notifyDataSetChanged();
                    }
                }

                return;
            }
        }
    }
}
