/*
 * Static helper whose readAllBytes copies a ByteArrayInputStream into a new byte array through a
 * 1024-byte buffer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class StreamUtils {
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
        Charset.forName("UTF-8");
    }

    public static byte[] readAllBytes(final ByteArrayInputStream byteArrayInputStream) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] b = new byte[1024];
        while (true) {
            final int read = byteArrayInputStream.read(b);
            // read returns -1 only at end of stream, so an empty stream yields an empty array.
            if (read == -1) {
                break;
            }
            out.write(b, 0, read);
        }
        return out.toByteArray();
    }
}
