/*
 * Decodes the image for uri on the IO dispatcher and shows it in imageView. When blurBitmap is
 * given, the decoded bitmap is blended with it and placeholder, and the blend is cached under
 * cacheKey on IO before being shown.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageInto(
    loaderRef: HostContextHolder,
    uri: Uri,
    blurBitmap: Bitmap?,
    imageView: ImageView,
    placeholder: Bitmap?,
    cacheKey: String
) {
    try {
        @Suppress("UNCHECKED_CAST")
        val original = withContext(
            Dispatchers.IO,
            BitmapDecodeTask(loaderRef, uri, null, 3) as suspend CoroutineScope.() -> Bitmap?
        ) ?: return

        val result = blurBitmap?.let { blurred ->
            val blendAutoHelper = loaderRef
            val blended = HostContextHolder.blend(blendAutoHelper, original, blurred, placeholder)
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.IO,
                BitmapCacheTask(loaderRef, cacheKey, blended, null, 1) as suspend CoroutineScope.() -> Any?
            )
            blended
        } ?: original

        // A view that was detached meanwhile keeps its old image; a null decode returns earlier,
        // and any thrown error ends the load silently.
        if (imageView.isAttachedToWindow) {
            imageView.setImageBitmap(result)
        }
    } catch (e: Throwable) {
    }
}
