/*
 * Describes a home-screen reset as a list of WidgetConfig placements plus layout gravity, a
 * home-screen-only flag, a version and a creation timestamp. validate runs each widget's own check
 * against the grid size and gathers every message, tagged with the widget's index, into one
 * result. The Parcelable methods write the fields in a fixed order that createFromParcel reads
 * back in the same order, with each widget delegated to WidgetConfig's own parcel format.
 */
package com.android.customization.picker.data.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.ValidationResult

/**
 * 主屏幕布局重置配置
 *
 * @param widgets 小部件配置列表
 * @param layoutGravity 布局重力（重力排列方向）
 * @param homeScreenOnly 是否仅重置主屏幕布局
 * @param version 配置版本号
 * @param timestamp 配置生成时间戳（毫秒）
 */
@Keep
data class LauncherResetConfig(
    val widgets: List<WidgetConfig> = emptyList(),
    @SerializedName("layout_gravity") val layoutGravity: LayoutGravity = LayoutGravity.TOP_BOTTOM,
    val homeScreenOnly: Boolean = true,
    val version: Int = 1,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * 校验所有 widget 配置
     *
     * @param maxGridX 横向最大列数（默认4列）
     * @param maxGridY 纵向最大行数（默认6行）
     * @return 全部校验通过返回 Valid，否则返回带所有错误信息的 Invalid
     */
    fun validate(maxGridX: Int = 4, maxGridY: Int = 6): ValidationResult {
        val allErrors = mutableListOf<String>()

        // Messages are prefixed with the list position, e.g. a bad third widget yields "Widget[2]:
        // cellX(5) out of bounds [0, 4)"; an empty widgets list returns Valid.
        widgets.forEachIndexed { index, widget ->
            when (val result = widget.validate(maxGridX, maxGridY)) {
                is ValidationResult.Valid -> {}
                is ValidationResult.Invalid -> {
                    allErrors.addAll(result.errors.map { "Widget[$index]: $it" })
                }
            }
        }

        return if (allErrors.isEmpty()) ValidationResult.Valid
        else ValidationResult.Invalid(allErrors)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many WidgetConfig records to read
        // before the gravity string.
        dest.writeInt(widgets.size)
        widgets.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(layoutGravity.name)
        dest.writeInt(if (homeScreenOnly) 1 else 0)
        dest.writeInt(version)
        dest.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LauncherResetConfig> {
            override fun createFromParcel(source: Parcel): LauncherResetConfig {
                // Reads back in writeToParcel's order: the widget count, then that many
                // WidgetConfig records, then the remaining fields.
                val widgetCount = source.readInt()
                val widgets = mutableListOf<WidgetConfig>()
                repeat(widgetCount) {
                    widgets.add(WidgetConfig.CREATOR.createFromParcel(source))
                }
                // A null gravity string falls back to TOP_BOTTOM, but an unknown name makes
                // valueOf throw. Passing timestamp explicitly keeps the parcelled value rather
                // than the current-time default.
                return LauncherResetConfig(
                    widgets = widgets,
                    layoutGravity = LayoutGravity.valueOf(source.readString() ?: LayoutGravity.TOP_BOTTOM.name),
                    homeScreenOnly = source.readInt() == 1,
                    version = source.readInt(),
                    timestamp = source.readLong()
                )
            }

            override fun newArray(size: Int): Array<LauncherResetConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
