package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils2 {

    /**
     * A toast of text lasting duration (Toast.LENGTH_SHORT or LENGTH_LONG); the caller shows it.
     */
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
