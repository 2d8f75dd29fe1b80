package com.galnerel.edit.studio.bean

/** Shift of a layer as a fraction of the icon size, e.g. dx 0.25 moves it a quarter to the right. */
data class Offset(
    var dx: Float = 0f,
    var dy: Float = 0f
)
