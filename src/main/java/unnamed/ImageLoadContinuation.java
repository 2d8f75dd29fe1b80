/*
 * When resumed, the continuation stores the result, sets the top bit of state, and calls
 * loader.loadImage again with null arguments and itself as the continuation.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageLoadContinuation extends BaseContinuation {
    public int state;
    public Object result;

    public String key;
    public ImageView imageView;

    public final ImageLoader loader;

    public ImageLoadContinuation(ImageLoader imageLoader, BaseContinuation completion) {
        super(completion);
        this.loader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object object2) {
        this.result = object2;
        this.state |= 0x80000000;
        return this.loader.loadImage(null, null, this);
    }
}
