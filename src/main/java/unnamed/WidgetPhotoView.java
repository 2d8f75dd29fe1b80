/*
 * A frame holding one full-size, center-cropped, outline-clipped photo view for a composed widget.
 * In the crop photo screen a tap marks this view on the widget and asks for a picture; the
 * returned URI goes to onImageSelected, which decodes it, saves it as a PNG in the widget's cache
 * folder and posts the drawable to the view. viewInfo, set from outside, names the saved file.
 * setCornerRadius waits for the first layout while the view has no size.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midelor.photoframe.CropPhotoActivity;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.cmnwidgetsdk.bean.ViewInfo;
import com.welrovan.cmnwidgetsdk.view.SmoothImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class WidgetPhotoView extends FrameLayout {

    public final String cacheKey;
    /**
     * Selects the cache subfolder widget_<id> for saved photos.
     */
    public final int widgetId;

    public final ComposeWidgetView widgetView;

    public final SmoothImageView photoView;

    public ViewInfo viewInfo;

    public WidgetPhotoView(Context context, String cacheKey, int widgetId, ComposeWidgetView widgetView) {
        super(context);
        this.cacheKey = cacheKey;
        this.widgetId = widgetId;
        this.widgetView = widgetView;
        SmoothImageView smoothImageView = new SmoothImageView(context);
        // -1 for both sizes is MATCH_PARENT, so the photo fills the frame.
        smoothImageView.setLayoutParams(new LayoutParams(-1, -1));
        smoothImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        smoothImageView.setClipToOutline(true);
        smoothImageView.setClickable(true);
        smoothImageView.setFocusable(true);
        // A tap in the photo frame screen marks this photo as the one to fill and asks that screen
        // for a picture.
        smoothImageView.setOnClickListener(v -> {
            // The context is checked on every tap, so taps in any other screen do nothing.
            if (getContext() instanceof CropPhotoActivity) {
                // The widget is told that this view has focus before the picture request goes out.
                widgetView.onPhotoViewFocusedCompat(this);
                ((CropPhotoActivity) getContext()).sendRequest(uri -> onImageSelected(uri));
            }
        });
        this.photoView = smoothImageView;
        setBackgroundColor(Color.TRANSPARENT);
        addView(this.photoView);
    }

    public final ViewInfo getViewInfo() {
        return this.viewInfo;
    }

    public final void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public final File getWidgetCacheDir() {
        // Example: widgetId 7 gives <external cache>/compose_widget_cache/widget_7.
        File cacheRoot = new File(getContext().getExternalCacheDir(), "compose_widget_cache");
        return new File(cacheRoot, "widget_" + this.widgetId);
    }

    public final void setPhotoBackground(Drawable drawable) {
        this.photoView.setImageDrawable(drawable);
    }

    public final void setPhotoBackgroundTint(int tintColor) {
        this.photoView.setImageTintList(ColorStateList.valueOf(tintColor));
    }

    public final void setCornerRadius(final float cornerRadius) {
        final SmoothImageView target = this.photoView;
        // A value of 100 or more makes a circle and skips the dp conversion.
        if (cornerRadius >= 100.0f) {
            target.setCircleShape();
            return;
        }
        // Unit 1 is density-independent pixels; 8 dp at density 2.0 gives 16 px, and 12.5 dp at
        // 1.5 gives 18.75, which the int cast below cuts to 18.
        final float radiusPx = TypedValue.applyDimension(1, cornerRadius, getResources().getDisplayMetrics());
        Runnable updateRadius = () -> target.setCornerRadius((int) radiusPx);

        // Apply now if the view already has a size, otherwise once layout is done.
        if (target.getWidth() > 0 && target.getHeight() > 0) {
            updateRadius.run();
            return;
        }
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the radius is set once after the first
                // layout.
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateRadius.run();
            }
        });
    }

    /**
     * Keeps the picked picture as this photo's saved picture (widget_<id>/<view_id>.png in the
     * cache folder) and shows it. Runs off the main thread; the view is updated on it.
     */
    public final void onImageSelected(Uri uri) {
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // A null stream or a stream BitmapFactory cannot decode leaves bitmap null.
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        // When the picture cannot be read, nothing is written and the current image stays.
        if (bitmap == null) {
            return;
        }
        // Without viewInfo the file is named photo.png.
        String name = viewInfo != null ? viewInfo.getView_id() : "photo";
        File dir = getWidgetCacheDir();
        // The result of mkdirs is ignored; if the folder is missing, the file open below throws
        // and the method returns.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality value has no effect for PNG; a failed compress leaves the view
            // unchanged.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        final Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // The image is shown only after the file has been written, and post puts the change on the
        // UI thread.
        post(() -> setPhotoBackground(drawable));
    }
}
