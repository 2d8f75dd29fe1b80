package com.galnerel.edit.studio.bean

/**
 * Drop shadow (or inner shadow) of a layer: offsets as fractions of the icon size, opacity 0 to
 * 255, blur radius in pixels of the rendered icon; inStroke also shadows the stroke.
 */
data class Shadow(
    var enabled: Boolean = false,
    var offsetX: Float = 0f,
    var offsetY: Float = 0.02f,
    var opacity: Float = 128f,
    var radius: Float = 50f,
    var color: ColorInfo = ColorInfo(mutableListOf("#000000")),
    var inStroke: Boolean = false
)
