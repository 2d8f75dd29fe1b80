package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the stickers of a sticker folder: one folder per category, and in it a picture (static
 * sticker) or a folder of frames (live sticker) per sticker, in name order.
 */
public final class FileListUtil {
    private FileListUtil() {
    }

    public static ArrayList listFiles(String folderPath) {
        ArrayList items = new ArrayList<>();
        File[] categories = folderPath != null ? new File(folderPath).listFiles() : null;
        if (categories == null) {
            return items;
        }
        Arrays.sort(categories);
        for (File category : categories) {
            File[] stickers = category.listFiles();
            if (stickers == null) {
                continue;
            }
            Arrays.sort(stickers);
            for (File sticker : stickers) {
                StickerItem item = new StickerItem();
                item.category = category.getName();
                item.name = category.getName() + File.separator + sticker.getName();
                item.localPath = sticker.getPath();
                // A live sticker shows its first frame.
                File preview = sticker;
                if (sticker.isDirectory()) {
                    File[] frames = sticker.listFiles();
                    if (frames == null || frames.length == 0) {
                        continue;
                    }
                    Arrays.sort(frames);
                    preview = frames[0];
                }
                item.previewUrl = String.valueOf(Uri.fromFile(preview));
                item.url = item.previewUrl;
                items.add(item);
            }
        }
        return items;
    }
}
