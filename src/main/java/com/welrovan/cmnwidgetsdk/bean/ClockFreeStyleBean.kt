package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

/**
 * A free-style widget style. As a node of the style feed it names the style, its preview picture
 * and its resource package; read from the package's layer_cfg.json it also holds the span and the
 * layers.
 */
@Keep
class ClockFreeStyleBean {

    @Keep
    var name: String? = null

    @Keep
    var widget_type: String? = null

    @Keep
    var preview: String = ""

    @Keep
    var resources: String = ""

    @Keep
    var span_x = 2

    @Keep
    var span_y = 2

    @Keep
    var layer: List<ClockFreeStyleLayerBean>? = null
}
