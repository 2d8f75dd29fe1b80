/*
 * Reads the stored last upload time from the first row of the state table and pairs it with the
 * timestamp given at construction.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LastMetricsUploadQuery implements dl4 {
	public final long timestampMs;

	public LastMetricsUploadQuery(long timestampMs) {
		super();
		this.timestampMs = timestampMs;
	}

	@Override
	public final Object apply(Object obj) {
		long timestamp = this.timestampMs;
		Cursor cursorRawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
		try {
			// With no row, moveToNext fails and getLong throws; the finally block still closes the
			// cursor.
			cursorRawQuery.moveToNext();
			return new yg5(cursorRawQuery.getLong(0), timestamp);
		} finally {
			cursorRawQuery.close();
		}
	}
}
