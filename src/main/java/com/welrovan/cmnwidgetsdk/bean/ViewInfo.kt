/*
 * Mutable holder for one view's position, background, text, color and shape settings. @Keep stops
 * code shrinking from removing or renaming the class and its fields, so lookups by field name
 * still match. Most string fields default to empty, while a few visual fields start from non-empty
 * defaults.
 */
package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

@Keep
class ViewInfo {

    @Keep
    var position: ViewPosition? = null

    @Keep
    var adapter_wallpaper = 0

    @Keep
    var icon_width = 0f

    @Keep
    var icon_height = 0f

    @Keep
    var z_index = 0

    @Keep
    var view_id = ""

    @Keep
    var view_type = ""

    @Keep
    var bg = ""

    @Keep
    var bg_url = ""

    @Keep
    var bg_color = ""

    @Keep
    var bg_tint = ""

    /**
     * Defaults to opaque white text when no color is given.
     */
    @Keep
    var text_color = "#FFFFFF"

    @Keep
    var text_bg_color = ""

    @Keep
    var text_size = 3f

    @Keep
    var text = ""

    @Keep
    var text_font = ""

    @Keep
    var text_style = ""

    @Keep
    var role_color = ""

    @Keep
    var text_role_color = ""

    @Keep
    var clock_color = ""

    @Keep
    var gravity = "center"

    @Keep
    var opacity = 1f

    /**
     * Starts at -1, so an unset radius is distinct from an explicit zero radius.
     */
    @Keep
    var radius = -1f

    @Keep
    var rotation = 0f

    @Keep
    var thickness = 0f

    @Keep
    var mask = ""

    @Keep
    var temperature_unit = ""

    @Keep
    var battery_color = ""
}
