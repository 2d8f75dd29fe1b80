package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** An app row of the badge app list: icon, name, badge switch and, for Gmail, an edit icon. */
public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public SwitchMaterial checkBox;
    public ImageView icon;
    public TextView label;
    public ImageView gmailEdit;

    public AppItemViewHolder(View view) {
        super(view);
    }
}
