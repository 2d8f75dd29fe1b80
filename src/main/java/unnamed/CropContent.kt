/*
 * CropContent keeps the zoom and pan as state, in mask pixels. The gesture handler and the preview
 * both work out the same fit factor between the screen and the mask. drawMasked renders the crop
 * in two places: the preview, on the scaled screen canvas, and saveCrop, on a bitmap of the mask's
 * size. So the saved PNG matches what was shown. finishWithResult turns a Uri, or its absence,
 * into the activity result and closes the screen.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import java.io.File
import java.io.FileOutputStream

/**
 * Crop screen of PhotoCropActivity: the picked image is shown through the frame mask; dragging
 * moves it and pinching zooms it (0.5x to 5x). "Done" writes the masked crop, at the mask's size,
 * as a PNG under files/crop_photo and returns its file Uri in "selected_crop_photo_path" with
 * RESULT_OK; "Cancel", or an image that cannot be read, returns RESULT_CANCELED. Either way the
 * activity finishes.
 */
@Composable
fun CropContent(srcUri: Uri, mask: Bitmap, activity: Activity) {
    // Keyed by srcUri, so the image is decoded once per Uri rather than on each recomposition. It
    // is null when the stream cannot be opened or decoded.
    val source = remember(srcUri) { loadSource(activity, srcUri) }
    var scale by remember { mutableFloatStateOf(1f) }
    // Offset of the image from its centred position, in mask pixels.
    var offset by remember { mutableStateOf(Offset.Zero) }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Box(
            Modifier.weight(1f).fillMaxWidth().pointerInput(mask) {
                // Pan arrives in screen pixels. Dividing it by fit turns it into mask pixels, the
                // unit that drawMasked uses. With a 500-pixel-wide mask shown 1000 pixels wide,
                // fit is 2, so a 100-pixel drag moves the image 50 mask pixels.
                detectTransformGestures { _, pan, zoom, _ ->
                    val fit = minOf(size.width / mask.width.toFloat(), size.height / mask.height.toFloat())
                    // Each pinch step multiplies the scale, so zooms compound. The result is
                    // clamped to the range: 4 times 1.5 would give 6, which becomes 5.
                    scale = (scale * zoom).coerceIn(0.5f, 5f)
                    offset += pan / fit
                }
            }
        ) {
            Canvas(Modifier.fillMaxSize()) {
                // Without a readable image nothing is drawn, and only the black background shows.
                if (source == null) return@Canvas
                // fit is the largest uniform scale at which the whole mask fits in the box. In a
                // 1000 by 2000 box, a 500 by 500 mask gets fit 2 and is drawn at 1000 by 1000.
                val fit = minOf(size.width / mask.width, size.height / mask.height)
                drawIntoCanvas {
                    val canvas = it.nativeCanvas
                    canvas.save()
                    // This centres the scaled mask in the box. In the example above it shifts the
                    // mask down by (2000 - 1000) / 2 = 500.
                    canvas.translate((size.width - mask.width * fit) / 2f, (size.height - mask.height * fit) / 2f)
                    canvas.scale(fit, fit)
                    drawMasked(canvas, source, mask, scale, offset)
                    // Undoes the translate and scale, so later drawing on this canvas is not
                    // shifted.
                    canvas.restore()
                }
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { finishWithResult(activity, null) }) {
                Text("Cancel", color = Color.White)
            }
            TextButton(onClick = {
                val uri = if (source != null) saveCrop(activity, source, mask, scale, offset) else null
                finishWithResult(activity, uri)
            }) {
                Text("Done", color = Color.White)
            }
        }
    }
}

private fun loadSource(activity: Activity, uri: Uri): Bitmap? = runCatching {
    activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}.getOrNull()

/**
 * Draws source over the mask's area (0, 0, mask.width, mask.height): scaled to cover it, then by
 * scale and moved by offset, and keeps only the pixels where the mask is opaque.
 */
private fun drawMasked(canvas: Canvas, source: Bitmap, mask: Bitmap, scale: Float, offset: Offset) {
    // The larger of the two ratios makes the image cover the mask on both axes at scale 1. A 1000
    // by 2000 source over a 500 by 500 mask gets max(0.5, 0.25) = 0.5 and becomes 500 by 1000.
    // Below scale 1, uncovered parts stay transparent.
    val cover = maxOf(mask.width / source.width.toFloat(), mask.height / source.height.toFloat()) * scale
    // The offscreen layer confines DST_IN to the image pixels, so the mask never cuts into what
    // lies beneath. Its bounds also clip anything outside the mask's area.
    val layer = canvas.saveLayer(0f, 0f, mask.width.toFloat(), mask.height.toFloat(), null)
    canvas.save()
    canvas.translate(
        (mask.width - source.width * cover) / 2f + offset.x,
        (mask.height - source.height * cover) / 2f + offset.y
    )
    canvas.scale(cover, cover)
    canvas.drawBitmap(source, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
    canvas.restore()
    val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    // DST_IN keeps the image only where the mask is opaque, scaling each pixel by the mask's
    // alpha.
    maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    canvas.drawBitmap(mask, 0f, 0f, maskPaint)
    // Composites the masked layer back onto the canvas underneath.
    canvas.restoreToCount(layer)
}

private fun saveCrop(activity: Activity, source: Bitmap, mask: Bitmap, scale: Float, offset: Offset): Uri? {
    // A new ARGB_8888 bitmap starts fully transparent, so pixels outside the mask stay transparent
    // in the PNG.
    val result = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
    drawMasked(Canvas(result), source, mask, scale, offset)
    val dir = File(activity.filesDir, "crop_photo")
    dir.mkdirs()
    val file = File(dir, "crop_${System.currentTimeMillis()}.png")
    // A failed write yields null, which finishWithResult reports as RESULT_CANCELED.
    return runCatching {
        FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(file)
    }.getOrNull()
}

private fun finishWithResult(activity: Activity, uri: Uri?) {
    if (uri != null) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("selected_crop_photo_path", uri))
    } else {
        activity.setResult(Activity.RESULT_CANCELED)
    }
    activity.finish()
}
