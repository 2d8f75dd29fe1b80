package com.galnerel.edit.studio.bean

/** A per-app config of a pack: key names the app, name the JSON file it is saved in. */
data class SubConfigs(
    var key: String = "",
    var name: String = ""
)
