/*
 * Clips the image to an outline that the provider rebuilds whenever it is invalidated.
 * setCornerRadius and setCircleShape each set the shape flag, so the last call wins.
 */
package com.welrovan.cmnwidgetsdk.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to a rounded rectangle (corner radius in px) or to a circle.
 */
open class SmoothImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var cornerRadius = 0
    private var circle = false
    private var cornerSmoothing = 0f

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (circle) {
                    // The oval fills the view's bounds, so the clip is a true circle only when the
                    // view is square.
                    outline.setOval(0, 0, view.width, view.height)
                } else {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
                }
            }
        }
        // Without this the outline would only shape the shadow and would not clip the image.
        clipToOutline = true
    }

    fun setCornerRadius(radius: Int) {
        // Clearing circle lets a radius replace an earlier setCircleShape.
        circle = false
        cornerRadius = radius
        invalidateOutline()
    }

    fun setCircleShape() {
        circle = true
        invalidateOutline()
    }

    /** 0 gives plain circular corners. */
    fun setCornerSmoothing(smoothing: Float) {
        cornerSmoothing = smoothing
        invalidateOutline()
    }
}
