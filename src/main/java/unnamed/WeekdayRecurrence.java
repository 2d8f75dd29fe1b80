/*
 * Expands a weekly rule into one instance per listed weekday. The constructor builds a mask from
 * BYDAY entries with position 0, and expand walks its set bits from the lowest ordinal upward.
 */
package unnamed;

import java.util.List;

public final class WeekdayRecurrence extends RecurrenceExpander {

	public final int weekdayMask;

	public WeekdayRecurrence(RecurrenceRule rf, ForwardingTimer iterator, RecurrenceSource parent,
					  long startTs) {
		super(iterator, parent, startTs);
		int mask = 0;
		List<WeekdayNum> bydayList = (List<WeekdayNum>) rf.parts.get(RecurrencePart.BYDAY);
		for (var weekdayNum : bydayList) {
			// Entries with a nonzero position are left out of the mask.
			if (weekdayNum.pos == 0) {
				mask |= (1 << weekdayNum.weekday.ordinal());
			}
		}
		weekdayMask = mask;
	}

	@Override
	public final void expand(long weekStartUtc, long limit) {
		// Bit n of the mask stands for the weekday with ordinal n
		int weekday = 0;
		int mask = weekdayMask;
		// For example, mask 0b1010 adds ordinal 1, then ordinal 3.
		while (mask > 0) {
			while ((mask & 1) == 0) {
				mask >>= 1;
				weekday++;
			}

			addInstance(CalendarMath.atWeekday(weekday, weekStartUtc));
			mask >>= 1;
			weekday++;
		}
	}
}
