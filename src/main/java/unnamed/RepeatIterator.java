package unnamed;

import java.util.Calendar;

/**
 * Walks the occurrences of a RepeatRule in time order, in the device's time zone, starting with
 * the event's first occurrence. COUNT counts every occurrence from the first, including those
 * skipped by advanceTo; UNTIL ends the walk.
 */
public final class RepeatIterator {
    private final RepeatRule rule;
    private final long start;
    private final Calendar calendar = Calendar.getInstance();
    /** Period number (days, weeks, months or years times the interval) of the next candidate. */
    private int period;
    /** Index into the weekly rule's weekdays within the current week. */
    private int dayIndex;
    private int emitted;
    private long pending = -1;

    RepeatIterator(RepeatRule rule, long start) {
        this.rule = rule;
        this.start = start;
    }

    /** Skips the occurrences before millis. */
    public void advanceTo(long millis) {
        while (hasNext() && pending < millis) {
            pending = -1;
            emitted++;
        }
    }

    public boolean hasNext() {
        if (pending == -1) {
            pending = computeNext();
        }
        return pending != -1;
    }

    public MillisTime next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        long next = pending;
        pending = -1;
        emitted++;
        return new MillisTime(next);
    }

    /** The next occurrence after the ones already taken, or -1 when the rule has ended. */
    private long computeNext() {
        if (rule.count != -1 && emitted >= rule.count) {
            return -1;
        }
        long candidate;
        if (rule.byDay.length > 0) {
            candidate = nextWeekday();
        } else {
            candidate = nextPlain();
        }
        return candidate > rule.until ? -1 : candidate;
    }

    /** Same day and time as the first occurrence, one interval further each time. */
    private long nextPlain() {
        while (true) {
            calendar.setTimeInMillis(start);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(rule.frequency, period * rule.interval);
            period++;
            // A monthly or yearly date that the month lacks (the 31st, 29 February) is skipped.
            if ((rule.frequency == Calendar.MONTH || rule.frequency == Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
                if (calendar.getTimeInMillis() > rule.until) {
                    return Long.MAX_VALUE;
                }
                continue;
            }
            return calendar.getTimeInMillis();
        }
    }

    /** The rule's weekdays of each interval-th week from the first occurrence's week, at its time. */
    private long nextWeekday() {
        while (true) {
            if (dayIndex >= rule.byDay.length) {
                dayIndex = 0;
                period++;
            }
            calendar.setTimeInMillis(start);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // Monday of the first occurrence's week, then the wanted week and weekday.
            int sinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            calendar.add(Calendar.DAY_OF_YEAR, -sinceMonday + period * rule.interval * 7
                    + (rule.byDay[dayIndex] + 5) % 7);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            dayIndex++;
            long candidate = calendar.getTimeInMillis();
            if (candidate >= start) {
                return candidate;
            }
        }
    }
}
