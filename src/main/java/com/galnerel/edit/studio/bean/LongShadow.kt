package com.galnerel.edit.studio.bean

/** Long shadow cast from the logo at angle degrees, opacity 0 to 255, radius its length. */
data class LongShadow(
    var enabled: Boolean = false,
    var angle: Float = 45f,
    var opacity: Float = 128f,
    var radius: Float = 50f
)
