package unnamed

/** A texture offered in the texture sheet: type names its image; source is 0 for the built-in ones, 1 for a file in icon_studio/texture. */
data class TextureItem(val type: String, val source: Int)
