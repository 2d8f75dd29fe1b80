package com.android.customization.picker.data.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 布局重力方向枚举
 *
 * 支持从 JSON 中多种格式反序列化：
 *  - 下划线:  "top_bottom", "bottom_top"
 *  - 连字符: "top-down", "bottom-up"
 *  - 简写: "td" (top-down), "bt" (bottom-top)
 *  - 大写常量: "TOP_BOTTOM", "BOTTOM_TOP"
 */
@Keep
enum class LayoutGravity {
    /**
     * Gson writes the first name and accepts each alternate when reading, so output is always
     * "top_bottom" or "bottom_top".
     */
    @SerializedName(
        "top_bottom",
        alternate = ["top-down", "td", "TOP_BOTTOM"]
    )
    TOP_BOTTOM,

    @SerializedName(
        "bottom_top",
        alternate = ["bottom-up", "bt", "BOTTOM_TOP"]
    )
    BOTTOM_TOP;

    companion object
}
