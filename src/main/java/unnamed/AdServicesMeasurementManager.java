/*
 * Wraps the platform MeasurementManager obtained for the given context in the base measurement
 * manager.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;

public final class AdServicesMeasurementManager extends BaseMeasurementManager {

    public AdServicesMeasurementManager(Context context) {
        super(MeasurementManager.get(context));
    }
}
