/*
 * Two-argument action that shows a stored bitmap for a URI. invoke casts its first argument to
 * yl0, ignores the second, passes the uri, bitmap, callback and ww6.b0(1) to
 * ObjectUtils.showImage, and returns bp5.a.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public final class BitmapLoadAction implements lt1 {
    public final Uri uri;
    public final Bitmap bitmap;
    public final ht1 callback;

    public BitmapLoadAction(Uri uri, Bitmap bitmap, ht1 callback, int i) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObjectUtils.showImage(uri, bitmap, callback, (yl0) obj, ww6.b0(1));
        return bp5.a;
    }

}
