package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts from a text or a string resource.
 */
public final class ToastUtils3 {

    private ToastUtils3() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeTextRes(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeTextFromRes(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
