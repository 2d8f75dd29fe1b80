/*
 * Describes one widget placement on the home-screen grid: its type, name, optional download URL,
 * start cell and span. validate checks the placement against a grid size and the type identifier
 * against WidgetType's known identifiers, collecting every problem rather than stopping at the
 * first. The type identifier prefers a non-empty widgetCategory over widgetType. The parcel
 * methods write and read the eight fields in one fixed order.
 */
package com.android.customization.picker.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.ValidationResult

/**
 * 小部件配置项
 *
 * 定义单个 Widget 在主屏幕上的位置、尺寸和下载来源信息。
 *
 * @param widgetType    Widget 类型标识
 * @param widgetName    Widget 名称
 * @param downloadUrl   Widget 配置下载链接
 * @param cellX         横向起始位置（0-based）
 * @param cellY         纵向起始位置（0-based）
 * @param spanX         横向占用格数（默认4）
 * @param spanY         纵向占用格数（默认2）
 */
@Keep
data class WidgetConfig(
    @SerializedName("widget_category") val widgetCategory: String? = null,
    @SerializedName("widget_type") val widgetType: String,
    @SerializedName("widget_name") val widgetName: String,
    @SerializedName(
        value = "downloadUrl",
        alternate = ["download_url"]
    ) val downloadUrl: String? = null,
    @SerializedName("cell_x") val cellX: Int,
    @SerializedName("cell_y") val cellY: Int,
    @SerializedName("span_x") val spanX: Int = 4,
    @SerializedName("span_y") val spanY: Int = 2
) : Parcelable {

    /**
     * 优先使用 [widgetCategory]，为空时使用 [widgetType]
     */
    val widgetTypeIdentifier: String
        get() = widgetCategory?.takeIf { it.isNotEmpty() } ?: widgetType ?: ""

    /**
     * 校验布局参数
     *
     * @param maxGridX 横向最大列数
     * @param maxGridY 纵向最大行数
     * @return 校验通过返回 [ValidationResult.Valid]，否则返回包含错误信息的 [ValidationResult.Invalid]
     */
    fun validate(maxGridX: Int, maxGridY: Int): ValidationResult {
        val errors = mutableListOf<String>()

        // X 轴范围检查
        if (cellX < 0 || cellX >= maxGridX) {
            // Cells are 0-based, so the bound is exclusive: with maxGridX 4, cellX 3 passes and
            // cellX 4 fails.
            errors.add("cellX($cellX) out of bounds [0, $maxGridX)")
        }

        // Y 轴范围检查
        if (cellY < 0 || cellY >= maxGridY) {
            errors.add("cellY($cellY) out of bounds [0, $maxGridY)")
        }

        // X 轴 span 检查
        if (spanX < 1) {
            // A span below 1 skips the overflow test, so each axis reports at most one span error.
            errors.add("spanX($spanX) must be >= 1")
        } else if (cellX + spanX > maxGridX) {
            // Example: cellX 1 with the default spanX 4 on a 4-column grid gives 1 + 4 = 5 > 4, so
            // it fails even though cellX alone is in range.
            errors.add("spanX($spanX) out of bounds, cellX($cellX) + spanX($spanX) > maxGridX($maxGridX)")
        }

        // Y 轴 span 检查
        if (spanY < 1) {
            errors.add("spanY($spanY) must be >= 1")
        } else if (cellY + spanY > maxGridY) {
            // With the default 6 rows and spanY 2, cellY 4 fits (4 + 2 = 6) but cellY 5 fails.
            errors.add("spanY($spanY) out of bounds, cellY($cellY) + spanY($spanY) > maxGridY($maxGridY)")
        }

        // Widget 类型标识校验
        val typeIdentifier = widgetTypeIdentifier
        // An empty widgetCategory falls back to widgetType, so it fails here only when both are
        // empty or null.
        if (typeIdentifier.isEmpty()) {
            errors.add("Widget type identifier is empty (both widgetCategory and widgetType are null)")
        } else {
            // The known list is rebuilt on every call from each WidgetType entry's typeIdentifier,
            // and the match is exact and case-sensitive.
            val knownTypeIdentifiers = WidgetType.values().map { it.typeIdentifier }
            if (typeIdentifier !in knownTypeIdentifiers) {
                errors.add("Unknown widget type identifier: $typeIdentifier")
            }
        }

        return if (errors.isEmpty()) ValidationResult.Valid
        else ValidationResult.Invalid(errors)
    }

    override fun describeContents(): Int = 0

    /**
     * Written in the same order createFromParcel reads; the nullable category and URL go through
     * writeString as they are.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(widgetCategory)
        dest.writeString(widgetType)
        dest.writeString(widgetName)
        dest.writeString(downloadUrl)
        dest.writeInt(cellX)
        dest.writeInt(cellY)
        dest.writeInt(spanX)
        dest.writeInt(spanY)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WidgetConfig> {
            override fun createFromParcel(source: Parcel): WidgetConfig {
                // A null type comes back as an empty string, so after a round trip the widget
                // passes validate only if widgetCategory holds a known identifier.
                return WidgetConfig(
                    widgetCategory = source.readString(),
                    widgetType = source.readString() ?: "",
                    widgetName = source.readString() ?: "",
                    downloadUrl = source.readString(),
                    cellX = source.readInt(),
                    cellY = source.readInt(),
                    spanX = source.readInt(),
                    spanY = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<WidgetConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
