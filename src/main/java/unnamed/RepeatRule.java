package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The repeat rule of a calendar event, as stored in the provider's rrule column (RFC 5545), e.g.
 * "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;UNTIL=20251231T235959Z". Read are FREQ (DAILY, WEEKLY,
 * MONTHLY, YEARLY), INTERVAL, COUNT, UNTIL and, for weekly rules, BYDAY; other parts are ignored.
 */
public final class RepeatRule {
    public final int frequency;
    public final int interval;
    /** Number of occurrences, counted from the first; -1 when the rule has no COUNT. */
    public final int count;
    /** Last moment an occurrence may fall on (inclusive); Long.MAX_VALUE without UNTIL. */
    public final long until;
    /** Weekdays of a weekly rule as Calendar.DAY_OF_WEEK values, Monday first; empty if none. */
    public final int[] byDay;

    public RepeatRule(String rule) throws RepeatParseException {
        if (rule == null) {
            throw new RepeatParseException("no rule");
        }
        String text = rule.trim();
        if (text.regionMatches(true, 0, "RRULE:", 0, 6)) {
            text = text.substring(6);
        }
        int frequency = -1;
        int interval = 1;
        int count = -1;
        long until = Long.MAX_VALUE;
        int[] byDay = new int[0];
        for (String part : text.split(";")) {
            if (part.isEmpty()) {
                continue;
            }
            int equals = part.indexOf('=');
            if (equals <= 0) {
                throw new RepeatParseException("bad part " + part);
            }
            String name = part.substring(0, equals).toUpperCase(Locale.ROOT);
            String value = part.substring(equals + 1).toUpperCase(Locale.ROOT);
            switch (name) {
                case "FREQ":
                    frequency = parseFrequency(value);
                    break;
                case "INTERVAL":
                    interval = parsePositive(value);
                    break;
                case "COUNT":
                    count = parsePositive(value);
                    break;
                case "UNTIL":
                    until = parseUntil(value);
                    break;
                case "BYDAY":
                    byDay = parseDays(value);
                    break;
                default:
                    break;
            }
        }
        if (frequency == -1) {
            throw new RepeatParseException("no FREQ in " + rule);
        }
        this.frequency = frequency;
        this.interval = interval;
        this.count = count;
        this.until = until;
        this.byDay = frequency == Calendar.WEEK_OF_YEAR ? byDay : new int[0];
    }

    /** The occurrences of this rule for an event whose first occurrence is start. */
    public RepeatIterator iteratorFrom(MillisTime start) {
        return new RepeatIterator(this, start.toMillis());
    }

    private static int parseFrequency(String value) throws RepeatParseException {
        switch (value) {
            case "DAILY":
                return Calendar.DAY_OF_YEAR;
            case "WEEKLY":
                return Calendar.WEEK_OF_YEAR;
            case "MONTHLY":
                return Calendar.MONTH;
            case "YEARLY":
                return Calendar.YEAR;
            default:
                throw new RepeatParseException("unknown FREQ " + value);
        }
    }

    private static int parsePositive(String value) throws RepeatParseException {
        try {
            int number = Integer.parseInt(value);
            if (number > 0) {
                return number;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new RepeatParseException("not a positive number: " + value);
    }

    /** "20251231T235959Z" is UTC, "20251231T235959" local time, "20251231" the end of that day. */
    private static long parseUntil(String value) throws RepeatParseException {
        try {
            if (value.length() == 8) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                return format.parse(value).getTime() + 86400000L - 1;
            }
            boolean utc = value.endsWith("Z");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
            if (utc) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                value = value.substring(0, value.length() - 1);
            }
            return format.parse(value).getTime();
        } catch (ParseException e) {
            throw new RepeatParseException("bad UNTIL " + value);
        }
    }

    private static int[] parseDays(String value) throws RepeatParseException {
        String[] names = value.split(",");
        int[] days = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim();
            // An ordinal such as "2MO" only has a meaning in monthly rules; the weekday is kept.
            name = name.substring(Math.max(0, name.length() - 2));
            switch (name) {
                case "MO":
                    days[i] = Calendar.MONDAY;
                    break;
                case "TU":
                    days[i] = Calendar.TUESDAY;
                    break;
                case "WE":
                    days[i] = Calendar.WEDNESDAY;
                    break;
                case "TH":
                    days[i] = Calendar.THURSDAY;
                    break;
                case "FR":
                    days[i] = Calendar.FRIDAY;
                    break;
                case "SA":
                    days[i] = Calendar.SATURDAY;
                    break;
                case "SU":
                    days[i] = Calendar.SUNDAY;
                    break;
                default:
                    throw new RepeatParseException("bad BYDAY " + value);
            }
        }
        // Monday first, as weeks start on Monday in RFC 5545.
        Integer[] sorted = new Integer[days.length];
        for (int i = 0; i < days.length; i++) {
            sorted[i] = days[i];
        }
        Arrays.sort(sorted, (a, b) -> Integer.compare((a + 5) % 7, (b + 5) % 7));
        for (int i = 0; i < days.length; i++) {
            days[i] = sorted[i];
        }
        return days;
    }
}
