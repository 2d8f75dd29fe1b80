/*
 * RecyclerView decoration that gives each item equal space above and below, the value
 * DebugFlags.dpToPx returns for 4 with the activity's display metrics.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.PictureEffectSettingActivity;

public final class SettingItemSpacing extends RecyclerView.ItemDecoration {
    public final PictureEffectSettingActivity activity;

    public SettingItemSpacing(PictureEffectSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The base implementation sets all four offsets to zero, so left and right stay zero.
        super.getItemOffsets(rect, view, recyclerView, state);
        PictureEffectSettingActivity activity = this.activity;
        // Recomputed on each call from the current display metrics.
        int g = DebugFlags.dpToPx(4.0f, activity.getResources().getDisplayMetrics());
        rect.top = g;
        rect.bottom = g;
    }
}
