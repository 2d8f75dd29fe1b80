package com.galnerel.edit.studio.bean

/** The plate behind the logo: its shape name, fill colours and effects. */
data class Background(
    var shape: String = "square_round",
    var colors: MutableList<ColorInfo> = mutableListOf(ColorInfo()),
    var stroke: Stroke = Stroke(),
    var innerShadow: Shadow = Shadow(),
    var shadow: Shadow = Shadow()
)
