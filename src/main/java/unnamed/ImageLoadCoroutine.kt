package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.widget.ImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Launches a handler for each received value, taking a newer value instead when one is already waiting. */
suspend fun <T> CoroutineScope.forwardChannel(
    channel: Channel<T>,
    emit: ChannelSink,
    errorEmit: ResultSink,
    completeEmit: ResultSink,
) {
    for (originalValue in channel) {
        // If another value is already buffered, handle it instead and drop the one just received.
        val peekedValue = channel.tryReceive().getOrNull() ?: originalValue
        // Each handler runs in its own child coroutine, so handlers can overlap.
        launch { emit.handle(peekedValue, errorEmit, completeEmit) }
    }
}

/** Creates a uri for the bitmaps on [Dispatchers.IO] and passes it to [onSaved]. */
suspend fun Context.exportBitmap(
    watermarkBitmap: Bitmap,
    bitmap: Bitmap,
    mappedMatrix: Matrix,
    mappedBoundRectF: RectF,
    onSaved: (Uri) -> Unit,
) {
    // Saving runs on the IO pool; onSaved runs back on the caller's context.
    val uri = withContext(Dispatchers.IO) {
        saveBitmap(watermarkBitmap, bitmap, mappedMatrix, mappedBoundRectF)
    }
    onSaved(uri)
}

/** Loads the image for [uri] into [view] through [loader]. */
suspend fun loadPreview(
    loader: ImagePreviewLoader,
    uri: Uri,
    view: ImageView,
    firstText: String,
    bitmap: Bitmap,
    secondText: String,
) {
    loader.loadInto(uri, view, firstText, bitmap, secondText)
}
