package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** The header above the other apps of the badge app list, with its all-apps switch. */
public final class CommonAppsHeaderViewHolder extends RecyclerView.ViewHolder {
    public SwitchMaterial checkBox;

    public CommonAppsHeaderViewHolder(View view) {
        super(view);
    }
}
