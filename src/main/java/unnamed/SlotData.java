package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * What a photo-frame widget keeps for its widget id: the frame type (name), the saved framed
 * photos (items, file names in the app's files folder) and the picked photo (uri and sourceFile).
 */
public class SlotData {
    public int id;
    public String name;
    public ArrayList<String> items = new ArrayList<>();
    public Uri uri;
    public String sourceFile;
}
