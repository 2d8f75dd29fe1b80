/*
 * Click handler for a DecorationBottomSheetFragment that opens one of two dialogs on the
 * fragment's parent fragment manager, picked by the action code given at construction. Action 0
 * opens an image picker tagged for decorations. Any other action opens a colour picker seeded with
 * the decoration's current fill, with a ColorSelectCallback built from code 4 and the same
 * fragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.galnerel.edit.studio.bean.ColorInfo;
import com.galnerel.edit.studio.fragment.ColorSelectFragment;
import com.galnerel.edit.studio.fragment.DecorationBottomSheetFragment;
import com.galnerel.edit.studio.images.ImageSelectFragment;

public final class DecorationClickListener implements View.OnClickListener {
    public final int action;
    public final DecorationBottomSheetFragment fragment;

    public DecorationClickListener(DecorationBottomSheetFragment decorationBottomSheetFragment, int action) {
        this.action = action;
        this.fragment = decorationBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only 0 is singled out, so every other action value, negative ones included, reaches the
        // colour-picker branch.
        switch (action) {
            case 0: {
                FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
                ImageSelectFragment imageSelectFragment = new ImageSelectFragment();
                // The picker's type is set before show, so the dialog is already tagged as a
                // decoration picker when the fragment manager adds it.
                imageSelectFragment.imageType = "decoration";
                imageSelectFragment.show(parentFragmentManager, "ImageSelectDialog");
                return;
            }
            default: {
                DecorationBottomSheetFragment decorationBottomSheetFragment = this.fragment;
                FragmentManager parentFragmentManager = decorationBottomSheetFragment.getParentFragmentManager();
                ColorInfo fill = decorationBottomSheetFragment.getDecoration().getFill();
                ColorSelectCallback callback = new ColorSelectCallback(4, decorationBottomSheetFragment);
                ColorSelectFragment colorSelectFragment = new ColorSelectFragment();
                // Mode, seed colour and callback are all assigned before show is called, so the
                // picker has them from the moment it is added.
                colorSelectFragment.mode = 0;
                colorSelectFragment.colorInfo = fill;
                colorSelectFragment.callback = callback;
                colorSelectFragment.show(parentFragmentManager, "ColorSelectFragment");
                return;
            }
        }
    }
}
