/*
 * Handler that, on message 1, asks the stored checker for a status and shows an error notification
 * for some status codes.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

public final class ServiceErrorHandler extends BaseHandler {
    public final AvailabilityChecker checker;
    public final Context appContext;

    public ServiceErrorHandler( AvailabilityChecker utility, Context context2) {
        // Uses the calling thread's looper, or the main looper when that thread has none, so
        // construction also works on a thread without a looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.checker = utility;
        Looper.getMainLooper();
        // Keeps the application context and not the passed one, so the handler does not hold the
        // caller's context.
        this.appContext = context2.getApplicationContext();
    }
    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            int code = ServiceVersion.CODE;
            AvailabilityChecker util = this.checker;
            Context ctx = this.appContext;
            int statusCode = util.checkStatus(ctx, code);
            // Only statuses 1, 2, 3 and 9 lead to a notification; any other result, such as 0, is
            // ignored.
            if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 9) {
                util.showErrorNotification(ctx, statusCode, util.errorResolution(statusCode, 0, ctx,"n"));
            }
        }
    }
}
