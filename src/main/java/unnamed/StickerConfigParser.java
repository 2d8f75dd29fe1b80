package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a saved DIY wallpaper's folder: config.json holds "stickers", each with name, is_folder,
 * x and y (the centre as a fraction of the picture's width and height), scale, rotation and
 * speed; the picture of sticker i is sticker_i.png beside it.
 */
public final class StickerConfigParser {
    public static final String CONFIG_NAME = "config.json";

    private StickerConfigParser() {
    }

    /** The stickers placed on a width x height view. A folder without config.json throws. */
    public static ArrayList parse(int width, int height, Context context, String folderPath) throws Exception {
        InputStream stream = new FileInputStream(new File(folderPath, CONFIG_NAME));
        byte[] bytes;
        try {
            bytes = new byte[stream.available()];
            int read = 0;
            while (read < bytes.length) {
                read += stream.read(bytes, read, bytes.length - read);
            }
        } finally {
            stream.close();
        }
        JSONArray stickers = new JSONObject(new String(bytes, "UTF-8")).getJSONArray("stickers");
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < stickers.length(); i++) {
            JSONObject sticker = stickers.getJSONObject(i);
            StickerInfo info = new StickerInfo();
            info.name = sticker.getString("name");
            info.isFolder = sticker.optBoolean("is_folder");
            info.position = new Point((int) (sticker.getDouble("x") * width), (int) (sticker.getDouble("y") * height));
            info.scale = (float) sticker.optDouble("scale", 1.0);
            info.rotation = (float) sticker.optDouble("rotation", 0.0);
            info.speed = (float) sticker.optDouble("speed", 1.0);
            info.bitmap = BitmapFactory.decodeFile(new File(folderPath, "sticker_" + i + ".png").getPath());
            list.add(info);
        }
        return list;
    }
}
