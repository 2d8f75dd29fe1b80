/*
 * Builds a transform matrix for the source bitmap and a centered rectangle for the overlay from
 * the current swipe state and view size. It then launches an ImageLoadCoroutine with both in the
 * given scope. Each invoke reads the state again, so repeated calls use the latest zoom, rotation
 * and offset.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LayerComposer(
    private val state: SwipeState,
    private val sourceBitmap: Bitmap,
    private val overlayBitmap: Bitmap,
    private val scope: CoroutineScope,
    private val sizeState: LiveStateHolder,
    private val callback: CallbackHandler,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Width sits in the upper 32 bits and height in the lower 32, so 0x00000438_00000780 gives
        // width 1080 and height 1920.
        val widthU64 = sizeState.value.packedValue
        val width = (widthU64 shr 32).toInt().toFloat()
        val height = (widthU64 and 0xFFFFFFFFL).toInt().toFloat()

        val zoom = state.zoom.floatValue
        PackedOffset.inspect(state.offset)
        val rotation = state.rotation.floatValue
        val offset = state.offset
        val offsetXi = PackedOffset.x(offset)
        val offsetYi = PackedOffset.y(offset)
        val width2 = width
        val height2 = height

        val centerX = width / 2f
        val centerY = height / 2f

        val matrix = Matrix()
        // The steps run in this order: center the source in the view, scale and rotate about the
        // view center, then shift by the offset.
        matrix.postTranslate(
            (width2 - sourceBitmap.width.toFloat()) / 2f,
            (height2 - sourceBitmap.height.toFloat()) / 2f,
        )
        matrix.postScale(zoom, zoom, centerX, centerY)
        matrix.postRotate(rotation, centerX, centerY)
        matrix.postTranslate(offsetXi, offsetYi)

        val overlayWidth = overlayBitmap.width.toFloat()
        val overlayHeight = overlayBitmap.height.toFloat()
        // The overlay is clamped to the view and centered, so a 2000x1000 overlay in a 1080x1920
        // view gives 1080x1000 at left 0, top 460.
        val compositeWidth = minOf(overlayWidth, width)
        val compositeHeight = minOf(overlayHeight, height)
        val compositeLeft = (width - compositeWidth) / 2f
        val compositeTop = (height - compositeHeight) / 2f

        scope.launch(
            block = ImageLoadCoroutine(
                callbackHandler = callback,
                context = context,
                sourceStamp = sourceBitmap,
                overlayStamp = overlayBitmap,
                transformMatrix = matrix,
                compositeRect = RectF(
                    compositeLeft,
                    compositeTop,
                    compositeLeft + compositeWidth,
                    compositeTop + compositeHeight,
                ),
                seed = null,
                variant = 1,
            ),
        )
    }
}
