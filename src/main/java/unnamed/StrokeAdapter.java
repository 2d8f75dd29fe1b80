/*
 * Draws each entry of the activity's strokeItems, which must all be GradientSpec, as a 32 dp view
 * filled from the spec's colours. The view whose spec is the very object held in currentStroke is
 * marked selected.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.PictureEffectSettingActivity;

/**
 * Swatches of the cube photo stroke colours; a click makes the swatch the activity's current
 * stroke and applies the settings. spanMode is the swatch's corner style: 2 draws round swatches.
 */
public class StrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int spanMode;
    public final PictureEffectSettingActivity activity;

    public StrokeAdapter(int spanMode, PictureEffectSettingActivity activity) {
        this.spanMode = spanMode;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.strokeItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        int size = DebugFlags.dpToPx(32.0f, parent.getResources().getDisplayMetrics());
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientSpec spec = (GradientSpec) activity.strokeItems.get(position);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(spanMode == 2 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // Several colours make a gradient and a single one a flat fill, so colors must hold at
        // least one entry.
        if (spec.colors.length > 1) {
            drawable.setColors(spec.colors);
        } else {
            drawable.setColor(spec.colors[0]);
        }
        holder.itemView.setBackground(drawable);
        // The comparison is by identity, not equality, so an equal but distinct spec stays
        // unmarked.
        holder.itemView.setSelected(spec == activity.currentStroke);
        holder.itemView.setOnClickListener(v -> {
            activity.currentStroke = spec;
            activity.applyChanges();
            // Rebinds every row because the swatch selected before, wherever it is, must lose its
            // mark too.
            notifyDataSetChanged();
        });
    }
}
