package com.galnerel.edit.studio.bean

/**
 * The foreground layer: the app's own icon drawn at size (fraction of the icon), rotated by
 * rotation degrees and moved by offset, tinted with colors, with its effects. mode picks how a
 * third-party pack's icon becomes the logo (0 outline only ... 6 extended crop without foreground).
 */
data class Logo(
    var offset: Offset = Offset(),
    var rotation: Float = 0f,
    var size: Float = 1f,
    var colors: MutableList<ColorInfo> = mutableListOf(),
    var blur: Blur = Blur(),
    var stroke: Stroke = Stroke(),
    var shadow: Shadow = Shadow(),
    var innerShadow: Shadow = Shadow(),
    var longShadow: LongShadow = LongShadow(),
    var mode: Int = 0
)
