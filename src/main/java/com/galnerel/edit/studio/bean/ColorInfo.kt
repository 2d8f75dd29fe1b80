package com.galnerel.edit.studio.bean

/**
 * A fill: one colour, or several for a gradient, as "#RRGGBB" codes, and an opacity of 0 to 255.
 */
data class ColorInfo(
    var hexCode: MutableList<String> = mutableListOf("#FFFFFF"),
    var opacity: Float = 255f
)
