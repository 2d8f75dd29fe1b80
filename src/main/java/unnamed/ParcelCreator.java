/*
 * Both methods branch on the same type, so the array newArray returns holds the class
 * createFromParcel builds for that type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconDecOption;
import com.android.wallpaper.model.ImageWallpaperInfo;
import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.tortadex.wallpaper.DownControl;

/**
 * One Parcelable.Creator for several classes; type picks the class: 12 DownControl, 17
 * IconDecOption, 20 ImageWallpaperInfo, 29 NetworkWallpaperInfo.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any type but 12, 17 or 20 takes the default branch and builds NetworkWallpaperInfo; 29
        // goes there too.
        switch (type) {
            case 12: {
                // Read in the order DownControl.writeToParcel writes.
                DownControl control = new DownControl();
                // A Parcel carries no field names, so reading these four ints in another order
                // would fill the fields with each other's values without any error.
                control.status = parcel.readInt();
                control.statusStaticImg = parcel.readInt();
                control.statusRealImg = parcel.readInt();
                control.downRealTime = parcel.readInt();
                return control;
            }
            case 17:
                return new IconDecOption(parcel);
            case 20:
                return new ImageWallpaperInfo(parcel);
            default:
                return new NetworkWallpaperInfo(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // An array of another element type would throw ArrayStoreException when the objects built
        // above are stored into it.
        switch (type) {
            case 12:
                return new DownControl[size];
            case 17:
                return new IconDecOption[size];
            case 20:
                return new ImageWallpaperInfo[size];
            default:
                return new NetworkWallpaperInfo[size];
        }
    }
}
