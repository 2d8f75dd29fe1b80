package unnamed;

import android.net.Uri;

/**
 * Gets the photo the system photo picker returned; null when the user picked nothing.
 */
public interface PickListener {
    void onResult(Uri uri);
}
