/*
 * Adapts AtomicLong to the JSON layer through a numeric delegate. Reading wraps the delegate's
 * Number in a new AtomicLong via longValue(), so any fraction is dropped. Writing hands the
 * current value to the delegate as a Long.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends ValueAdapter {

    public final ValueAdapter delegate;

    public AtomicLongAdapter(ValueAdapter valueAdapter) {
        this.delegate = valueAdapter;
    }

    @Override // unnamed.ValueAdapter
    public final Object read(JsonInput jsonInput) throws MalformedURLException, UnknownHostException, JsonFormatException {
        return new AtomicLong(((Number) this.delegate.read(jsonInput)).longValue());
    }

    @Override // unnamed.ValueAdapter
    public final void write(JsonOutput jsonOutput, Object obj) throws IOException {
        this.delegate.write(jsonOutput, Long.valueOf(((AtomicLong) obj).get()));
    }
}
