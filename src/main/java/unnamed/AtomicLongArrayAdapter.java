/*
 * Converts between a serialized array and an AtomicLongArray, handing every element to the wrapped
 * elementAdapter in both directions. Reading buffers the values in a list first, because the array
 * length is not known until the array has been read to its end.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends ValueAdapter {
    public final ValueAdapter elementAdapter;

    public AtomicLongArrayAdapter(ValueAdapter elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final Object read(ValueReader reader) throws MalformedURLException, UnknownHostException, DecodeException {
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            // Any Number the element adapter returns is narrowed with longValue, so a decoded 2.9
            // is stored as 2.
            arrayList.add(Long.valueOf(((Number) this.elementAdapter.read(reader)).longValue()));
        }
        reader.endArray();
        int size = arrayList.size();
        // The array is sized from the buffered count, so an empty source array yields an
        // AtomicLongArray of length 0.
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
            atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
        }
        return atomicLongArray;
    }

    @Override
    public final void write(ValueWriter writer, Object value) throws IOException {
        AtomicLongArray atomicLongArray = (AtomicLongArray) value;
        writer.beginArray();
        int length = atomicLongArray.length();
        for (int i = 0; i < length; i++) {
            this.elementAdapter.write(writer, Long.valueOf(atomicLongArray.get(i)));
        }
        writer.endArray();
    }
}
