package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats shared by the usage statistics.
 */
public final class DateFormats {

    /** Day of the year, e.g. "2024-05-31". */
    public static final SimpleDateFormat shortDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private DateFormats() {
    }
}
