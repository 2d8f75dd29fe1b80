/*
 * The items and the selection live in public fields. isSelected works out each row's state when
 * the row is bound. select, reached from the row's click, updates the state and redraws every row.
 * Whether selectedIds is null decides which selection mode applies, so callers must set it before
 * rows are bound.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Grid of PickerItems for the picture effect settings. With selectedIds set the items toggle in
 * and out of that list of int values; otherwise one item, the one whose value is selectedKey, is
 * selected. A click goes to the listener first, and only a true answer changes the selection.
 */
public class PickerItemAdapter extends RecyclerView.Adapter<PickerItemAdapter.Holder> {

    /**
     * Returning false vetoes the click: select returns before changing the selection or redrawing.
     */
    public interface OnItemSelectedListener {
        boolean onItemSelected(String value);
    }

    /**
     * These are raw lists: items holds PickerItems and selectedIds holds Integers, and both are
     * cast where they are used.
     */
    public ArrayList items;
    public String selectedKey;
    public ArrayList selectedIds;
    public OnItemSelectedListener listener;

    public PickerItemAdapter() {
    }

    public PickerItemAdapter(String selectedKey, ArrayList items) {
        this.selectedKey = selectedKey;
        this.items = items;
    }

    public boolean isSelected(PickerItem item) {
        if (selectedIds != null) {
            try {
                // In id mode the value is parsed as an int and boxed, so contains compares Integer
                // values; an item whose value is not a number counts as unselected.
                return selectedIds.contains(Integer.parseInt(item.value));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // In key mode an item with a null value is never selected, even when selectedKey is also
        // null.
        return item.value != null && item.value.equals(selectedKey);
    }

    /**
     * What a click on the item at position does; the views call it.
     */
    public void select(int position) {
        PickerItem item = (PickerItem) items.get(position);
        if (listener != null && !listener.onItemSelected(item.value)) {
            return;
        }
        if (selectedIds != null) {
            Integer id = Integer.parseInt(item.value);
            if (selectedIds.contains(id)) {
                // the last selected shape stays selected
                if (selectedIds.size() > 1) {
                    // id is an Integer, so this calls remove(Object) and removes the value, not
                    // remove(int index); for example, an id of 3 removes the entry 3, not the
                    // fourth element.
                    selectedIds.remove(id);
                }
            } else {
                selectedIds.add(id);
            }
        } else {
            // Key mode keeps a single selection: the clicked value replaces the previous one, and
            // clicking the selected item again leaves it selected.
            selectedKey = item.value;
        }
        // The whole list is refreshed because the previously selected row must also redraw as
        // unselected.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // While items is null, the grid shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(parent.getContext());
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        layout.addView(icon);
        layout.addView(label);
        return new Holder(layout, icon, label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PickerItem item = (PickerItem) items.get(position);
        holder.icon.setImageResource(item.iconRes);
        // A numbered item's label is prefixed with nextValue and a space; for example, nextValue
        // "2" and label "Bubbles" show "2 Bubbles".
        holder.label.setText(item.numbered ? item.nextValue + " " + item.label : item.label);
        // setSelected drives the selected state of any state-list backgrounds or colours on the
        // row.
        holder.itemView.setSelected(isSelected(item));
        holder.itemView.setOnClickListener(v -> {
            // The position is looked up when the click happens, not captured at bind time, because
            // rows can move after binding. NO_POSITION, given for a holder that is leaving the
            // list, is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                select(pos);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Holder(View itemView, ImageView icon, TextView label) {
            super(itemView);
            this.icon = icon;
            this.label = label;
        }
    }
}
