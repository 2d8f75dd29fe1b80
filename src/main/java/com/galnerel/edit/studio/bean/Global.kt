package com.galnerel.edit.studio.bean

/** Effects over the whole icon: gloss, texture and decorations, shuffled per icon if asked. */
data class Global(
    var glossy: Glossy = Glossy(),
    var texture: Texture = Texture(),
    var decorations: MutableList<Decoration> = mutableListOf(),
    var shuffle_decoration: Boolean = false
)
