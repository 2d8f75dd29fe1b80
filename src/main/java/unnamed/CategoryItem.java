package unnamed;

import java.io.Serializable;

/**
 * One category of the live wallpaper feed's category_list: its names (English and Chinese), its
 * preview image, the wallpaper type it groups and its place among the categories of that type.
 */
public class CategoryItem implements Serializable {
    public final String name;
    public final String nameCn;
    public final String previewUrl;
    public final String type;
    public final int order;

    public CategoryItem(String name, String nameCn, String previewUrl, String type, int order) {
        this.name = name;
        this.nameCn = nameCn;
        this.previewUrl = previewUrl;
        this.type = type;
        this.order = order;
    }
}
