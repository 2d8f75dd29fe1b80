package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The cells of the store's live wallpaper tab: each bundled live wallpaper shows its service's icon
 * and name. A tap remembers the wallpaper as selectedWallpaper and asks the system to set its
 * service as the live wallpaper (ACTION_CHANGE_LIVE_WALLPAPER, or the system's chooser where that
 * screen is missing).
 */
public final class LiveWallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final Context mContext;
    private final ArrayList mItems;
    public LiveWallpaperItem selectedWallpaper;

    public LiveWallpaperAdapter(Context context, ArrayList items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.livewallpaper_item, parent, false);
        view.setOnClickListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveWallpaperItem wallpaper = (LiveWallpaperItem) mItems.get(position);
        ImageView preview = holder.itemView.findViewById(R.id.livewallpaper_preview);
        PackageManager packageManager = mContext.getPackageManager();
        try {
            ServiceInfo service = packageManager.getServiceInfo(new ComponentName(mContext, wallpaper.serviceClass), 0);
            preview.setImageDrawable(service.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            preview.setImageDrawable(null);
        }
        ((TextView) holder.itemView.findViewById(R.id.livewallpaper_name)).setText(wallpaper.name);
        // onClick reads the position back from this tag.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public void onClick(View view) {
        selectedWallpaper = (LiveWallpaperItem) mItems.get(((Integer) view.getTag()).intValue());
        FileIo.setLiveWallpaper(mContext, selectedWallpaper.serviceClass);
    }
}
