package unnamed;

/**
 * A repeat rule (an RRULE of RFC 5545) that cannot be read: an unknown frequency or a part whose
 * value is not a number, date or weekday list.
 */
public final class RepeatParseException extends Exception {
    public RepeatParseException(String message) {
        super(message);
    }
}
