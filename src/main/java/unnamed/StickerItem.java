package unnamed;

/**
 * One entry of the DIY editor's pick list: a background of the wallpaper list (name, url,
 * previewUrl, localPath where the download is kept) or a sticker of a category folder (name is
 * its path inside the sticker folder, category the folder's name, localPath its picture or, for a
 * live sticker, its frames folder).
 */
public final class StickerItem {
    public String name;
    public String url;
    public String previewUrl;
    public String localPath;
    public String category;
}
