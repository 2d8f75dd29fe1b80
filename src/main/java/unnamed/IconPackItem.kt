package unnamed

/**
 * A third-party icon pack offered for the logo: name is its file in icon_studio/iconpack (e.g.
 * "Flat.zip"), or "Default" for the apps' own icons.
 */
class IconPackItem(@JvmField val name: String?) {
    override fun toString() = name ?: ""
}
