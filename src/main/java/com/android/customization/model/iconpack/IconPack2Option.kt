/*
 * Holds an icon pack's name, preview and download URLs, and drawable id; getTitle returns name,
 * and the remaining option methods return fixed values or do nothing.
 */
package com.android.customization.model.iconpack

import android.view.View
import androidx.annotation.Keep
import unnamed.IconPackManager

@Keep
class IconPack2Option(
    @JvmField var name: String,
    preview_url: String,
    download_url: String,
    @JvmField var drawableId: Int = 0
) {
    @JvmField
    var preview_url = ""
    @JvmField
    var download_url = ""
    @JvmField
    var preview_name: String = ""

    fun getLayoutResId(): Int {

        return 0
    }

    fun bindThumbnailTile(view: View) {

    }

    fun getTitle(): String {
        return name
    }

    fun isActive(manager: IconPackManager): Boolean {
        return true
    }

    fun isPrimeOption(): Boolean {
        return false
    }


    /**
     * Runs after the field initializers above, so the constructor URLs replace the empty defaults.
     */
    init {
        this.preview_url = preview_url
        this.download_url = download_url
    }

}
