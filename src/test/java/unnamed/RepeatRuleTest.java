package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;

import org.junit.Test;

/** The calendar repeat rules the widgets expand: weekdays, counts, end dates, skipped dates. */
public class RepeatRuleTest {

    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void weeklyOnGivenDaysEveryOtherWeek() throws Exception {
        // 2025-03-03 is a Monday.
        RepeatIterator days = new RepeatRule("FREQ=WEEKLY;INTERVAL=2;BYDAY=FR,MO").iteratorFrom(new MillisTime(at(2025, 3, 3, 9)));
        assertEquals(at(2025, 3, 3, 9), days.next().toMillis());
        assertEquals(at(2025, 3, 7, 9), days.next().toMillis());
        assertEquals(at(2025, 3, 17, 9), days.next().toMillis());
        days.advanceTo(at(2025, 3, 22, 0));
        assertEquals(at(2025, 3, 31, 9), days.next().toMillis());
    }

    @Test
    public void countAndUntilEndTheRule() throws Exception {
        RepeatIterator counted = new RepeatRule("FREQ=DAILY;COUNT=3").iteratorFrom(new MillisTime(at(2025, 1, 1, 8)));
        counted.advanceTo(at(2025, 1, 2, 12));
        assertEquals(at(2025, 1, 3, 8), counted.next().toMillis());
        assertFalse(counted.hasNext());

        RepeatIterator until = new RepeatRule("RRULE:FREQ=MONTHLY;UNTIL=20250531").iteratorFrom(new MillisTime(at(2025, 1, 31, 8)));
        // Months without a 31st are skipped.
        assertEquals(at(2025, 1, 31, 8), until.next().toMillis());
        assertEquals(at(2025, 3, 31, 8), until.next().toMillis());
        assertEquals(at(2025, 5, 31, 8), until.next().toMillis());
        assertFalse(until.hasNext());
    }

    @Test(expected = RepeatParseException.class)
    public void unknownFrequencyIsRejected() throws Exception {
        new RepeatRule("FREQ=HOURLY;INTERVAL=x");
    }
}
