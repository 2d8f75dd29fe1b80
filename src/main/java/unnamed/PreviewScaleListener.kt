/*
 * The pinch factor multiplies the container's current scaleX and the result is clamped, so
 * successive events build on one another; for example, 1.2 × 1.1 = 1.32, shown as "132%". Once at
 * 2.0, pinching outward leaves the scale at 2.0.
 */
package unnamed

import android.view.ScaleGestureDetector
import com.galnerel.edit.studio.MainActivity
import kotlin.math.roundToInt

/** Pinching the preview zooms it between 50% and 200% and shows the zoom, e.g. "130%". */
class PreviewScaleListener(private val activity: MainActivity) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val container = activity.binding.previewContainer
        val scale = (container.scaleX * detector.scaleFactor).coerceIn(0.5f, 2.0f)
        // The same value is written to both axes, so the preview keeps its aspect ratio.
        container.scaleX = scale
        container.scaleY = scale
        activity.binding.scaleText.text = "${(scale * 100.0f).roundToInt()}%"
        return true
    }
}
