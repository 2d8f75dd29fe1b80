/*
 * Draws colors as equal wedges filling the upper half of a circle centred in the view, and maps
 * taps to a slot index for onSlotClick. onTouchEvent stores the touch position in touchX and
 * touchY, and ACTION_UP then calls performClick, which reads those fields to pick the wedge.
 * onDraw and performClick derive the same centre, radius and sweep angle, so they must change
 * together.
 */
package com.android.customization.model.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min
import unnamed.CallbackHandler

class CustomColorPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    @JvmField
    val paint: Paint
    @JvmField
    var colors: List<Int> = listOf()
    var onSlotClick: CallbackHandler? = null
    @JvmField
    var touchX = 0f
    @JvmField
    var touchY = 0f

    init {
        paint = Paint()
        paint.setAntiAlias(true)
        paint.style = Paint.Style.FILL
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (colors.isEmpty()) {
            return
        }

        val centerX = width / 2f
        val centerY = height / 2f
        val radius = min(width, height) / 2f
        val oval = RectF(
            centerX - radius, centerY - radius, centerX + radius, centerY + radius
        )
        // Wedges share 180 degrees, not 360: with 3 colors each spans 60, drawn at 180-240,
        // 240-300 and 300-360, left to right across the top.
        val sweepAngle = 180f / colors.size
        var i = 0
        val size = colors.size
        while (i < size) {
            val color = colors.get(i)
            paint.setColor(color)
            canvas.drawArc(oval, 180f + i * sweepAngle, sweepAngle, true, paint)
            i++
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getActionMasked()) {
            MotionEvent.ACTION_DOWN -> {
                touchX = event.x
                touchY = event.y
                return true
            }

            // The lift position replaces the down position, so the slot is chosen where the finger
            // is released.
            MotionEvent.ACTION_UP -> {
                touchX = event.x
                touchY = event.y
                performClick()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                return true
            }

            else -> {}
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        val clicked = super.performClick()
        val x = touchX
        val y = touchY
        var clickedSlot: Int? = null

        if (colors.isNotEmpty()) {
            val centerX = width / 2f
            val centerY = height / 2f
            val radius = min(width, height) / 2f
            val dx = (x - centerX).toDouble()
            val dy = (y - centerY).toDouble()
            // Taps outside the circle leave clickedSlot null, so the superclass click result is
            // returned.
            if (!(hypot(dx, dy).toFloat() > radius)) {
                val angle = Math.toDegrees(atan2(dy, dx).toFloat().toDouble())
                val normalizedAngle = if (angle < 0) (angle + 360) else angle
                // With y growing downward, points above the centre give 180 to 360 degrees.
                // Example: with 3 colors, a tap straight up gives 270, and (270 - 180) / 60 = 1.5
                // truncates to slot 1.
                if (normalizedAngle >= 180) {
                    val sweepAngle = 180.0 / colors.size
                    val index = ((normalizedAngle - 180) / sweepAngle).toInt()
                    clickedSlot = MathUtils.clamp(index, 0, colors.size - 1)
                } else {
                    // Taps in the lower half report colors.size, one past the last color index,
                    // which no wedge draws.
                    clickedSlot = colors.size
                }
            }
        }
        // A resolved slot consumes the click even when onSlotClick is null.
        if (clickedSlot != null) {
            if (onSlotClick != null) {
                (onSlotClick as CallbackHandler).invoke(clickedSlot)
            }
            return true
        }
        return clicked
    }
}
