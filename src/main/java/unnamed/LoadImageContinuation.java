/*
 * Continuation passed to HostContextHolder.loadImage for one owner. On resume, invokeSuspend
 * stores the value in result and sets the top bit of counter without touching its lower bits. It
 * then calls loadImage again with the owner, nulls for the other arguments, and itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public final class LoadImageContinuation extends er0 {
    public final HostContextHolder owner;
    public Uri uri;
    public String name;
    public ImageView container;
    public LoadBehavior behavior;
    public Bitmap bitmap;
    public Object result;
    public int counter;

    public LoadImageContinuation(HostContextHolder owner, er0 chain) {
        super(chain);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        result = o;
        counter |= Integer.MIN_VALUE;
        return HostContextHolder.loadImage(owner, null, null, null, null, null, this);
    }
}
