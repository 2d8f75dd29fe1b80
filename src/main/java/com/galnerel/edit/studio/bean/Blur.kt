package com.galnerel.edit.studio.bean

/** Blurred copy of the logo drawn behind it, moved by offsetX/offsetY, turned by angle, scaled by size. */
data class Blur(
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var angle: Float = 0f,
    var size: Float = 1f
)
