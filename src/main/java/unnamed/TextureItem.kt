package unnamed

/**
 * A texture or decoration image offered in a sheet: name names its drawable or its file in
 * icon_studio/<folder>; source is 0 for the built-in ones, 1 for a file.
 */
data class TextureItem(@JvmField val name: String, val source: Int) {
    /** The texture type a pick stores in the config: the image's name. */
    val type: String
        get() = name
}
