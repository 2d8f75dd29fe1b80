package unnamed

/**
 * Digit picture sets of the image clocks: the colour key names the prefix of the digit pictures.
 * A role colour (no clock_color, a role) uses the tinted white set.
 */
object ClockColorPalette {
    class Style(val colorKey: String)

    fun resolve(clockColor: String?, role: Int?): Style {
        if (clockColor.isNullOrEmpty()) return Style("clock_digit_white_")
        return Style("clock_digit_" + clockColor.trimStart('#').lowercase() + "_")
    }
}
