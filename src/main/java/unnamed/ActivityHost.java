/*
 * Host contract that registers and finds HostHandlers by type and name, and exposes its Activity
 * for starting activities with a request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    void registerHandler(String type, HostHandler handler);

    HostHandler findHandler(Class<?> type, String name);

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
