package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The gallery widget's photos: binds a photo view from its info (its saved picture first), and
 * cuts a picked photo to a mask picture.
 */
class HostContextHolder(val host: WidgetHost) {
    var focusedPhotoView: WidgetPhotoView? = null
    val photoViews = ArrayList<WidgetPhotoView>()
    var cropLauncher: ActivityResultLauncher<*>? = null
    var pendingCropTarget: Any? = null

    /** Loads the mask picture (the given bitmap, else the file) and keeps it on the image view. */
    suspend fun loadMask(name: String, iv: ImageView, bitmap: Bitmap?, maskFilePath: String?) {
        val mask = bitmap ?: withContext(Dispatchers.IO) {
            maskFilePath?.let { BitmapFactory.decodeFile(it) }
        } ?: return
        iv.setTag(iv.id, mask)
        iv.contentDescription = name
    }

    suspend fun bindPhotoViewInfo(info: ViewInfo, view: View, resParentFile: File) {
        val photoView = view as? WidgetPhotoView ?: return
        photoView.viewInfo = info
        val saved = File(photoView.widgetCacheDir, info.view_id + ".png")
        val drawable = withContext(Dispatchers.IO) {
            if (saved.exists()) BitmapDrawable(view.resources, BitmapFactory.decodeFile(saved.absolutePath))
            else if (info.bg.isNotEmpty()) host.assetLoader.loadDrawable(info.bg, resParentFile)
            else null
        }
        drawable?.let { photoView.setPhotoBackground(it) }
        if (info.radius > 0f) photoView.setCornerRadius(info.radius)
    }

    /** Draws the photo through the mask (and the upper picture over it) into the image view. */
    suspend fun applyMask(uri: Uri, maskBitmap: Bitmap?, iv: ImageView, upper: Bitmap?, name: String) {
        val result = withContext(Dispatchers.IO) {
            val photo = host.hostContext.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return@withContext null
            val mask = maskBitmap ?: return@withContext photo
            val out = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            canvas.drawBitmap(mask, 0f, 0f, null)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(Bitmap.createScaledBitmap(photo, mask.width, mask.height, true), 0f, 0f, paint)
            upper?.let { canvas.drawBitmap(Bitmap.createScaledBitmap(it, mask.width, mask.height, true), 0f, 0f, null) }
            out
        } ?: return
        iv.setImageBitmap(result)
        iv.contentDescription = name
    }
}

/** A context that can pick and crop photos for the gallery widget. */
interface GalleryHostContext
