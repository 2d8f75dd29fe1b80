/*
 * show() stores the text and colours and requests a redraw. onDraw sizes the circle and the text
 * from the view's smaller side.
 */
package com.welrovan.cmnwidgetsdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

/**
 * A filled circle with one word (or letter) centred in it.
 */
class LetterCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var text: String = ""
        private set

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val letterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun show(text: String, letterColor: Int, circleColor: Int, typeface: Typeface?) {
        this.text = text
        letterPaint.color = letterColor
        circlePaint.color = circleColor
        // A null typeface keeps the one set before.
        if (typeface != null) letterPaint.typeface = typeface
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint)
        // Text size equals the radius: a 100×60 view gives radius 30 and 30 px text.
        letterPaint.textSize = radius
        // ascent is negative and descent positive, so subtracting half their sum puts the middle
        // of the glyphs on the centre line.
        val baseline = height / 2f - (letterPaint.descent() + letterPaint.ascent()) / 2f
        canvas.drawText(text, width / 2f, baseline, letterPaint)
    }
}
