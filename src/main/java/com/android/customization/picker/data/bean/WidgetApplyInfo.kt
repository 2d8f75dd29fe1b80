package com.android.customization.picker.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 小部件应用信息
 * @param widgetType 小部件类型
 * @param widgetName 小部件名称
 * @param download_url 小部件数据下载链接
 */
@Keep
data class WidgetApplyInfo(
    @SerializedName("widget_type") val widgetType: String,
    @SerializedName("widget_name") val widgetName: String,
    @SerializedName("download_url") val download_url: String
)
