package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

/**
 * One layer of a style's layer_cfg.json: its type picks the layer parser, its views are bound in
 * order.
 */
@Keep
class ClockFreeStyleLayerBean {

    @Keep
    var type: String? = null

    @Keep
    var position: ViewPosition? = null

    @Keep
    var views: List<ViewInfo>? = null
}
