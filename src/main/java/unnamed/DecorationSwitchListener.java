/*
 * Routes a decoration switch toggle to one setting, chosen by the type given at construction. Type
 * 0 sets the global shuffle-decoration flag, type 1 the decoration's fill-colour flag, and any
 * other type bit 0 of its target mask. Each branch then saves the edit state through
 * EditStateStore with the fragment's context. Types other than 1 also refresh the fragment's
 * adapter so the list shows the change.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.Global;
import com.galnerel.edit.studio.fragment.DecorationBottomSheetFragment;

public final class DecorationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;

    public final DecorationBottomSheetFragment fragment;

    public DecorationSwitchListener(DecorationBottomSheetFragment decorationBottomSheetFragment, int i) {
        this.type = i;
        this.fragment = decorationBottomSheetFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                DecorationBottomSheetFragment sheetFragment = this.fragment;
                compoundButton.getClass();
                Global global = sheetFragment.global;
                // An unset global throws through throwUninitialized before anything is changed or
                // saved.
                if (global == null) {
                    ObjectUtils.throwUninitialized("global");
                    throw null;
                }
                global.setShuffle_decoration(z);
                int i2 = MainActivity.DEFAULT_TAB;
                Context requireContext = sheetFragment.requireContext();
                requireContext.getClass();
                EditStateStore.save(requireContext);
                sheetFragment.getAdapter().notifyDataSetChanged();
                return;
            case 1:
                DecorationBottomSheetFragment sheetFragment2 = this.fragment;
                compoundButton.getClass();
                // This branch saves the flag without refreshing the adapter.
                sheetFragment2.getDecoration().setFillColor(z);
                int i4 = MainActivity.DEFAULT_TAB;
                Context requireContext2 = sheetFragment2.requireContext();
                requireContext2.getClass();
                EditStateStore.save(requireContext2);
                return;
            default:
                DecorationBottomSheetFragment sheetFragment3 = this.fragment;
                // For the mask update below: checked with target 6 gives 6 | 1 = 7, and unchecked
                // with target 7 gives 7 & -2 = 6; the other bits are kept.
                compoundButton.getClass();
                // bit 0 of the target mask follows the switch
                sheetFragment3.getDecoration().setTarget(z ? sheetFragment3.getDecoration().getTarget() | 1 : sheetFragment3.getDecoration().getTarget() & (-2));
                int i6 = MainActivity.DEFAULT_TAB;
                Context requireContext3 = sheetFragment3.requireContext();
                requireContext3.getClass();
                EditStateStore.save(requireContext3);
                sheetFragment3.getAdapter().notifyDataSetChanged();
                return;
        }
    }
}
