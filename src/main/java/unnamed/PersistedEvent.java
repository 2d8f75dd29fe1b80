/*
 * Immutable value pairing an event id with its transport context and event; equals, hashCode and
 * toString all use these three fields.
 */
package unnamed;

public final class PersistedEvent {
    public final long eventId;
    public final TransportContext transportContext;
    public final gt event;

    public PersistedEvent(long eventId, TransportContext transportContext, gt event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) other;
            return this.eventId == that.eventId && this.transportContext.equals(that.transportContext) && this.event.equals(that.event);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR hashing over the fields, with the long id folded into an int. For
        // eventId 1: 1 × 1000003 = 1000003, and 1000003 ^ 1 = 1000002 before the next field is
        // mixed in.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (int) ((this.eventId >>> 32) ^ this.eventId);
        h$ *= 1000003;
        h$ ^= transportContext.hashCode();
        h$ *= 1000003;
        h$ ^= event.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "PersistedEvent{"
                + "id=" + eventId + ", "
                + "transportContext=" + transportContext + ", "
                + "event=" + event
                + "}";
    }
}
