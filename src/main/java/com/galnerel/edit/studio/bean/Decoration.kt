package com.galnerel.edit.studio.bean

/**
 * Decoration image (name of a file in icon_studio/decoration) drawn on the layers that target
 * selects (bit 0x1 the logo); fillColor tints it with fill.
 */
data class Decoration(
    var name: String = "",
    var fill: ColorInfo = ColorInfo(),
    var fillColor: Boolean = false,
    var target: Int = 1
)
