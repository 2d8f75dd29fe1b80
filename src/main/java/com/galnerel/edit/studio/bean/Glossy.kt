package com.galnerel.edit.studio.bean

/**
 * Gloss highlight over the icon: light from angle degrees, radius -1 to 1, opacity 0 to 255; an
 * opacity of 0 draws no gloss.
 */
data class Glossy(
    var angle: Float = 0f,
    var radius: Float = 0f,
    var opacity: Float = 0f
)
