/*
 * Single-method task whose run may fail with an IOException.
 */
package unnamed;

import java.io.IOException;

public interface RequestCallbackTask {

    void run() throws IOException;

}
