package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the feedback client, where the user writes feedback or reads the FAQ.
 */
public final class FeedbackHelper {

    /** The feedback client's first screen, started by name. */
    public static final String FEEDBACK_ACTIVITY = "com.example.feedback_client.MainActivity";

    private FeedbackHelper() {
    }

    public static void sendFeedback(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, FEEDBACK_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        DebugFlags.startActivity(context, intent);
    }
}
