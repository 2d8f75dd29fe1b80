package unnamed;

import android.view.View;

/**
 * A tap on a row of the texture (kind 8) or decoration (kind 1) list: hands the row's item to the
 * adapter's selection callback.
 */
public final class SwitchingClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetItemAdapter adapter;
    public final Object item;

    public SwitchingClickListener(int kind, BottomSheetItemAdapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.selectionCallback.invoke(item);
    }
}
