package com.galnerel.edit.studio.bean

/**
 * Texture image (type names a file in icon_studio/texture) laid over the layers that target
 * selects: bit 0x1 the logo, bit 0x100 the background. fillColor tints it with fill.
 */
data class Texture(
    var enabled: Boolean = false,
    var type: String = "texture01",
    var rotation: Float = 0f,
    var scale: Float = 1f,
    var fill: ColorInfo = ColorInfo(),
    var randomRotation: Boolean = false,
    var target: Int = 1,
    var fillColor: Boolean = false
)
