package com.galnerel.edit.studio.bean

/** Outline of a layer; width is a fraction of the icon size. */
data class Stroke(
    var enabled: Boolean = false,
    var width: Float = 0.18f,
    var fill: ColorInfo = ColorInfo(mutableListOf("#000000"))
)
