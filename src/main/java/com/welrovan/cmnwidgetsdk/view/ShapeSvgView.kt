package com.welrovan.cmnwidgetsdk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.caverock.androidsvg.SVG

/**
 * An image view showing an SVG shape rendered at the view's size, optionally tinted.
 */
class ShapeSvgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Renders the SVG bytes to a bitmap of the view's size (its document size before layout). */
    fun loadSvgFromBytes(bytes: ByteArray, path: String) {
        val svg = SVG.getFromString(String(bytes))
        val w = if (width > 0) width else svg.documentWidth.toInt().coerceAtLeast(1)
        val h = if (height > 0) height else svg.documentHeight.toInt().coerceAtLeast(1)
        svg.setDocumentWidth(w.toFloat())
        svg.setDocumentHeight(h.toFloat())
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        svg.renderToCanvas(Canvas(bitmap))
        setImageBitmap(bitmap)
        contentDescription = path
    }

    fun applyColorFilter(color: Int) {
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
