package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import newer.galaxya.launcher.R;

/**
 * The photo frame on the desktop: shows the framed photo saved for its widget id and, while
 * attached, listens for "com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT" through receiver.
 */
public class WidgetConstants extends FrameLayout {
    /** The widget id a crop request without "widget_id" stands for. */
    public static int widgetId = 0;

    public int appWidgetId;
    public BroadcastReceiver receiver;
    public View rootView;
    public TypedHolder repository;
    private ResizeListener resizeListener;

    public WidgetConstants(Context context) {
        super(context);
    }

    public void setResizeListener(ResizeListener listener) {
        resizeListener = listener;
    }

    /**
     * Shows the slot's framed photo (its first item, a file in the app's files folder). A slot
     * without a readable photo leaves the frame as it is.
     */
    public void bindSlot(SlotData slot) {
        if (slot.items.isEmpty()) {
            return;
        }
        Bitmap photo = BitmapFactory.decodeFile(
                getContext().getFileStreamPath(slot.items.get(0)).getPath());
        if (photo == null) {
            return;
        }
        ((ImageView) rootView.findViewById(R.id.frame_view)).setImageBitmap(photo);
        if (resizeListener != null) {
            resizeListener.requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (receiver != null) {
            ContextCompat.registerReceiver(getContext(), receiver,
                    new IntentFilter("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }
}
