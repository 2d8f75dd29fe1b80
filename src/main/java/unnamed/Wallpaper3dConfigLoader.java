package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;

/**
 * Short toasts, and the fetch of the 3D wallpaper store's config.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The 3D wallpaper store's config (JSON with config_version and the wallpaper_3d list), fetched
     * from its feed with params added to the query. A failed fetch throws.
     */
    public static String loadConfig(Bundle params) throws IOException {
        return HttpFetcher.fetch(params, FeedUrls.of("https://config.example/wallpaper3dcfg.php"));
    }
}
