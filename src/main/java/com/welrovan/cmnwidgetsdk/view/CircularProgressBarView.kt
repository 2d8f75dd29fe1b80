/*
 * Draws a faint full ring and, over it, an arc for progress. The progress setter clamps the value
 * and redraws. setStrokeWidth gives both paints one width, so the arc lies exactly on the track.
 */
package com.welrovan.cmnwidgetsdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring showing progress (0 to 100) clockwise from the top over a faint full ring.
 */
class CircularProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Ring thickness in cell units; the widget turns it into px on measure. */
    var thicknessInCells = 0f

    var progress = 0
        set(value) {
            // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(60, 255, 255, 255)
        strokeWidth = 8f
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
        strokeWidth = 8f
    }
    private val oval = RectF()

    fun setStrokeWidth(width: Float) {
        trackPaint.strokeWidth = width
        progressPaint.strokeWidth = width
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the ring inside the view: an 8 px stroke gives a 4 px
        // inset.
        val inset = progressPaint.strokeWidth / 2f
        oval.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // The arc starts at -90° (the top) and sweeps 3.6° per percent: progress 25 draws 90°,
        // from the top round to the right.
        canvas.drawArc(oval, -90f, progress * 3.6f, false, progressPaint)
    }
}
