/*
 * Holds a context and an item list for theme customization data, along with one executor shared by
 * the whole process.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CustomizationRepository implements CustomizationSource {

    /**
     * Runs submitted tasks one at a time, in submission order. Because the field is static, every
     * instance shares this one thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        final HashSet hashSet = new HashSet();
        hashSet.add("android.theme.customization.system_palette");
        hashSet.add("android.theme.customization.accent_color");
        hashSet.add("android.theme.customization.color_source");
        hashSet.add("android.theme.customization.theme_style");
        hashSet.add("bg");
        hashSet.add("fg");
    }

    public final ArrayList items = new ArrayList();

    public final Context context;

    /**
     * Stores the context first, then creates a CustomizationObserver given this instance, then
     * calls UsageKeys.prepare with the same context.
     */
    public CustomizationRepository(final Context context, final ContentResolver contentResolver) {
        this.context = context;
        new CustomizationObserver(this);
        UsageKeys.prepare(context);
        throw null;
    }

}
