package unnamed;

import android.os.Bundle;

import java.io.IOException;

/**
 * The fetch of the 3D wallpaper store's config.
 */
public final class Wallpaper3dConfigLoader {

    private Wallpaper3dConfigLoader() {
    }

    /**
     * The 3D wallpaper store's config (JSON with config_version and the wallpaper_3d list), fetched
     * from its feed with params added to the query. A failed fetch throws.
     */
    public static String loadConfig(Bundle params) throws IOException {
        return HttpFetcher.fetch(params, FeedUrls.of("https://config.example/wallpaper3dcfg.php"));
    }
}
