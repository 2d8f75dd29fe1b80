package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

/**
 * Place and size of a layer or view in cell units of the widget (see ComposeWidgetView.spanXCell).
 * A width or height of 0 leaves that side to the view itself.
 */
@Keep
class ViewPosition {

    @Keep
    var x = 0f

    @Keep
    var y = 0f

    @Keep
    var width = 0f

    @Keep
    var height = 0f

    @Keep
    var dim_ratio: String? = null
}
