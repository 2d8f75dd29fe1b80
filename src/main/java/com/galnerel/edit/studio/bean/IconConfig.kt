package com.galnerel.edit.studio.bean

import com.google.gson.Gson

/**
 * One icon pack's look, saved as icon_studio/configs/<title>/configs.json. iconPack names a
 * third-party pack whose icons are used as logos, or is empty for the apps' own icons.
 */
data class IconConfig @JvmOverloads constructor(
    var title: String = "",
    var logo: Logo = Logo(),
    var background: Background = Background(),
    var global: Global = Global(),
    var iconPack: String = ""
) {
    /** A copy that shares no nested object with this one. */
    fun deepCopy(): IconConfig {
        val gson = Gson()
        return gson.fromJson(gson.toJson(this), IconConfig::class.java)
    }
}
